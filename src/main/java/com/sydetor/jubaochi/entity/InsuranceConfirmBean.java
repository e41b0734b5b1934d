/*
 * Mutable, serializable holder for the data of one insurance order. It carries order and product
 * identifiers, the policyholder and insured party with certificate details, goods and packaging,
 * the route and its codes, vehicle and trailer numbers, amounts, and phone options. All fields are
 * private Strings with plain get/set pairs and no defaults, checks or derived values, so each
 * reads null until set. Several fields match ones in InsuranceBuyBean under camelCase names, such
 * as goodsType, transportNum and loadType, and nothing here converts between the two classes.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that id and makes previously serialized instances fail with
 * InvalidClassException.
 */
public class InsuranceConfirmBean implements Serializable {
    private String orderId;
    private String productId;
    private String productType;
    private String productCode;
    /**
     * policyHolder and byPolicyHolder are separate strings; nothing in this class copies one into
     * the other.
     */
    private String policyHolder;


    /**
     * Kept apart from transportCarno, and this class requires neither to be set.
     */
    private String trailerNo;  //拖车号

    public String getPolicyPay() {
        return policyPay;
    }

    public void setPolicyPay(String policyPay) {
        this.policyPay = policyPay;
    }

    /**
     * Stored exactly as given; no method here derives it from policyAmount.
     */
    private String policyPay;

    public String getTrailerNo() {
        return trailerNo;
    }

    public void setTrailerNo(String trailerNo) {
        this.trailerNo = trailerNo;
    }




    public String getByPolicyHolder() {
        return byPolicyHolder;
    }

    public void setByPolicyHolder(String byPolicyHolder) {
        this.byPolicyHolder = byPolicyHolder;
    }

    private String byPolicyHolder;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getPolicyHolder() {
        return policyHolder;
    }

    public void setPolicyHolder(String policyHolder) {
        this.policyHolder = policyHolder;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getLoadType() {
        return loadType;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getTransportFrom() {
        return transportFrom;
    }

    public void setTransportFrom(String transportFrom) {
        this.transportFrom = transportFrom;
    }

    public String getTransportTo() {
        return transportTo;
    }

    public void setTransportTo(String transportTo) {
        this.transportTo = transportTo;
    }

    public String getTransportDate() {
        return transportDate;
    }

    public void setTransportDate(String transportDate) {
        this.transportDate = transportDate;
    }

    public String getTransportCarno() {
        return transportCarno;
    }

    public void setTransportCarno(String transportCarno) {
        this.transportCarno = transportCarno;
    }

    public String getPolicyAmount() {
        return policyAmount;
    }

    public void setPolicyAmount(String policyAmount) {
        this.policyAmount = policyAmount;
    }

    public String getTransportNum() {
        return transportNum;
    }

    public void setTransportNum(String transportNum) {
        this.transportNum = transportNum;
    }

    /**
     * Stored as-is with no list of allowed values in this class.
     */
    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getTransit() {
        return transit;
    }

    public void setTransit(String transit) {
        this.transit = transit;
    }

    /**
     * transitCode pairs with transit as transportFromCode does with transportFrom. Each is set
     * independently, so a name and its code can disagree unless the caller keeps them aligned.
     */
    public String getTransitCode() {
        return transitCode;
    }

    public void setTransitCode(String transitCode) {
        this.transitCode = transitCode;
    }

    /**
     * These fields come after the accessors that use them, which Java allows because fields
     * resolve at class level.
     */
    private String goodsType;
    private String packageType;
    private String transportType;
    private String loadType;
    private String goodsName;
    private String goodsCount;
    private String transportFrom;
    private String transportTo;
    private String transportDate;
    private String transportCarno;
    private String policyAmount;
    private String transportNum;
    private String orderFrom;
    private String transit;
    private String transitCode;
    /**
     * taxpayerRegNum and holderType are free text here, with no format or value check.
     */
    private String taxpayerRegNum;
    private String holderType;
    private String transportToCode;
    private String transportFromCode;

    public String getTaxpayerRegNum() {
        return taxpayerRegNum;
    }

    public void setTaxpayerRegNum(String taxpayerRegNum) {
        this.taxpayerRegNum = taxpayerRegNum;
    }

    public String getHolderType() {
        return holderType;
    }

    public void setHolderType(String holderType) {
        this.holderType = holderType;
    }

    public String getTransportToCode() {
        return transportToCode;
    }

    public void setTransportToCode(String transportToCode) {
        this.transportToCode = transportToCode;
    }

    public String getTransportFromCode() {
        return transportFromCode;
    }

    public void setTransportFromCode(String transportFromCode) {
        this.transportFromCode = transportFromCode;
    }

    public String getHolderCertType() {
        return holderCertType;
    }

    public void setHolderCertType(String holderCertType) {
        this.holderCertType = holderCertType;
    }

    public String getHolderCertNo() {
        return holderCertNo;
    }

    public void setHolderCertNo(String holderCertNo) {
        this.holderCertNo = holderCertNo;
    }

    public String getInsureCertType() {
        return insureCertType;
    }

    public void setInsureCertType(String insureCertType) {
        this.insureCertType = insureCertType;
    }

    public String getInsureCertNo() {
        return insureCertNo;
    }

    public void setInsureCertNo(String insureCertNo) {
        this.insureCertNo = insureCertNo;
    }

    /**
     * The holder and insured certificate type-and-number pairs are independent; no number is
     * validated against its type.
     */
    private String holderCertType;
    private String holderCertNo;
    private String insureCertType;
    private String insureCertNo;

    /**
     * A String flag whose spelling is set by whoever fills the bean; nothing here ties it to
     * whether smsToPhone holds a value.
     */
    private String isShowPhone; //是否显示
    /**
     * Kept as entered, with no phone-number format check.
     */
    private String smsToPhone;

    public String getIsShowPhone() {
        return isShowPhone;
    }

    public void setIsShowPhone(String isShowPhone) {
        this.isShowPhone = isShowPhone;
    }

    public String getSmsToPhone() {
        return smsToPhone;
    }

    public void setSmsToPhone(String smsToPhone) {
        this.smsToPhone = smsToPhone;
    }





    /**
     * Writes every field in a fixed order, each quoted as name='value' except isShowPhone, which
     * appears without quotes. With only orderId set to "O1", the output starts
     * InsuranceConfirmBean{orderId='O1', productId='null'.
     */
    @Override
    public String toString() {
        return "InsuranceConfirmBean{" +
                "orderId='" + orderId + '\'' +
                ", productId='" + productId + '\'' +
                ", productType='" + productType + '\'' +
                ", productCode='" + productCode + '\'' +
                ", policyHolder='" + policyHolder + '\'' +
                ", byPolicyHolder='" + byPolicyHolder + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", packageType='" + packageType + '\'' +
                ", transportType='" + transportType + '\'' +
                ", loadType='" + loadType + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsCount='" + goodsCount + '\'' +
                ", transportFrom='" + transportFrom + '\'' +
                ", transportTo='" + transportTo + '\'' +
                ", transportDate='" + transportDate + '\'' +
                ", transportCarno='" + transportCarno + '\'' +
                ", policyAmount='" + policyAmount + '\'' +
                ", transportNum='" + transportNum + '\'' +
                ", orderFrom='" + orderFrom + '\'' +
                ", transit='" + transit + '\'' +
                ", transitCode='" + transitCode + '\'' +
                ", taxpayerRegNum='" + taxpayerRegNum + '\'' +
                ", holderType='" + holderType + '\'' +
                ", transportToCode='" + transportToCode + '\'' +
                ", transportFromCode='" + transportFromCode + '\'' +
                ", holderCertType='" + holderCertType + '\'' +
                ", holderCertNo='" + holderCertNo + '\'' +
                ", insureCertType='" + insureCertType + '\'' +
                ", insureCertNo='" + insureCertNo + '\'' +
                ", trailerNo='" + trailerNo + '\'' +
                ", policyPay='" + policyPay + '\'' +
                ", isShowPhone=" + isShowPhone +
                ", smsToPhone='" + smsToPhone + '\'' +
                '}';
    }
}
