/*
 * Mutable, serializable holder for one insurance policy record on goods in transport. It carries
 * the policyholder and insured party with their certificate details, the goods, the route, vehicle
 * and date, the amounts and rate, status and time descriptions, and insurer and policy-file
 * references. Every value is kept as a String with no parsing or checking, including amounts,
 * counts, dates and flags, so callers own the format. All fields except userId are
 * package-private, so classes in this package can read and write them without the accessors. Each
 * setter stores its argument as given, null included, and no field is derived from or checked
 * against another.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

public class InsuranceBuyBean implements Serializable {
    /**
     * Fixed at 1L so the serialized form stays readable after compatible changes such as adding a
     * field. Without it the JVM would derive an id from the class structure, and any field change
     * would make older serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID=1L;
    /**
     * No field has an initializer, so each reads null until its setter runs, and toString then
     * prints it as 'null' inside the quotes.
     */
    String policyHolder;
    String insured;
     String policyId;
    String goodsCount;
    String goodsName;
    String transportCarno;
    String transportDate;
    String transportFrom;
    String transportTo;
    String procType;
    /**
     * Held as a String rather than a boolean, so the spelling of yes and no is whatever the code
     * filling the bean writes.
     */
    String isInPolicyTime;  //是否在天数内
    /**
     * Stored as text with no numeric check or rounding, so "abc" is accepted as readily as
     * "10.00".
     */
    String card_amount;   //卡劵金额

    public String getCard_amount() {
        return card_amount;
    }

    public void setCard_amount(String card_amount) {
        this.card_amount = card_amount;
    }

    /**
     * An accessor may come before the field it uses because Java resolves fields at class level,
     * so act_policy_pay being declared further down is only layout.
     */
    public String getAct_policy_pay() {
        return act_policy_pay;
    }

    public void setAct_policy_pay(String act_policy_pay) {
        this.act_policy_pay = act_policy_pay;
    }

    String policyStatusDesc; //险种状态
    String policyTimeDesc;   //投保时间描述
    /**
     * No method here relates this value to policyPay or card_amount; each of the three is set on
     * its own and must be filled explicitly.
     */
    String act_policy_pay;// 实际支付金额

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPolicyStatus() {
        return policyStatus;
    }

    public void setPolicyStatus(String policyStatus) {
        this.policyStatus = policyStatus;
    }

    public String getProcId() {
        return procId;
    }

    public void setProcId(String procId) {
        this.procId = procId;
    }

    String procId; //流程实例id

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    /**
     * Underscore fields keep the underscore in their accessor names, so under JavaBeans naming
     * this property is transport_num. InsuranceConfirmBean names the matching property
     * transportNum, and tools that map by property name treat the two differently.
     */
    public String getTransport_num() {
        return transport_num;
    }

    public void setTransport_num(String transport_num) {
        this.transport_num = transport_num;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getPackage_type() {
        return package_type;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    public String getTransport_type() {
        return transport_type;
    }

    public void setTransport_type(String transport_type) {
        this.transport_type = transport_type;
    }

    public String getLoad_type() {
        return load_type;
    }

    public void setLoad_type(String load_type) {
        this.load_type = load_type;
    }

    public String getTransit() {
        return transit;
    }

    public void setTransit(String transit) {
        this.transit = transit;
    }

    public String getInsurer_type() {
        return insurer_type;
    }

    public void setInsurer_type(String insurer_type) {
        this.insurer_type = insurer_type;
    }

    public String getTheft_flag() {
        return theft_flag;
    }

    public void setTheft_flag(String theft_flag) {
        this.theft_flag = theft_flag;
    }

    public String getInsurerId() {
        return insurerId;
    }

    public void setInsurerId(String insurerId) {
        this.insurerId = insurerId;
    }

    public String getPolicyFileId() {
        return policyFileId;
    }

    public void setPolicyFileId(String policyFileId) {
        this.policyFileId = policyFileId;
    }

    /**
     * policyFileId and file_download_path are independent strings; nothing here builds the path
     * from the id.
     */
    String policyFileId;



    public String getInsuredStatus() {
        return insuredStatus;
    }

    public void setInsuredStatus(String insuredStatus) {
        this.insuredStatus = insuredStatus;
    }

    public String getGoodsImgIds() {
        return goodsImgIds;
    }
    String insuredStatus;  //被保险人状态
    /**
     * A single String holds every image id, so how several ids are separated is decided by the
     * code that fills and reads it.
     */
    String goodsImgIds;   //货物图片
    public void setGoodsImgIds(String goodsImgIds) {
        this.goodsImgIds = goodsImgIds;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    /**
     * policyNo and policyId are separate values; neither is generated from the other in this
     * class.
     */
    String policyNo;  //保单号

    /**
     * transportToCode is set apart from transportTo, as transportFromCode is from transportFrom.
     * Keeping a place name and its code in step is left to the caller.
     */
    String transportToCode;
    /**
     * The only private field, so even code in this package can reach it only through getUserId and
     * setUserId.
     */
    private String userId;
    String policyStatus;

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

    String transportFromCode;

    /**
     * These fields use snake_case while most of the others use camelCase, and each accessor name
     * mirrors its field's spelling exactly.
     */
    String goods_type;
    String package_type;
    String transport_type;
    String transport_num;
    String load_type;
    String transit;
    String insurer_type;
    /**
     * Like the other flags it is a String with no fixed true or false encoding in this class.
     */
    String theft_flag; //是否防盗

    public String getInsurerName() {
        return insurerName;
    }

    public void setInsurerName(String insurerName) {
        this.insurerName = insurerName;
    }

    /**
     * insurerName sits beside insurerId with no lookup between them, so both must be set if both
     * are needed.
     */
    String insurerName;

    public String getFile_download_path() {
        return file_download_path;
    }

    public void setFile_download_path(String file_download_path) {
        this.file_download_path = file_download_path;
    }

    String file_download_path; //保单缩略图


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * No meaning is fixed here; apart from its accessors, only toString reads it.
     */
    String code;

    /**
     * policyPay is not computed here from policyAmount, policy_rate or policy_min_amount, nor
     * limited by maxAmount, so any such rule lives in the code that sets them.
     */
    String policyAmount;
    String policyPay;
    String insurerId;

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

    public String getPolicyPay() {
        return policyPay;
    }

    public void setPolicyPay(String policyPay) {
        this.policyPay = policyPay;
    }

    public String getProcType() {
        return procType;
    }

    public void setProcType(String procType) {
        this.procType = procType;
    }

    public String getPolicyHolder() {
        return policyHolder;
    }

    public void setPolicyHolder(String policyHolder) {
        this.policyHolder = policyHolder;
    }

    public String getInsured() {
        return insured;
    }

    public void setInsured(String insured) {
        this.insured = insured;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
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

    public void setProcTypeName(String procTypeName) {
        this.procTypeName = procTypeName;
    }

    public String getProcTypeName() {
        return procTypeName;
    }

    String procTypeName;
    /**
     * Declared near the end of the class but printed last by toString; declaration position has no
     * effect on behaviour.
     */
    String maxAmount;  // 最大保额

    public String getPolicy_rate() {
        return policy_rate;
    }

    public void setPolicy_rate(String policy_rate) {
        this.policy_rate = policy_rate;
    }

    String policy_rate;  //保费费率

    public String getPolicy_min_amount() {
        return policy_min_amount;
    }

    public void setPolicy_min_amount(String policy_min_amount) {
        this.policy_min_amount = policy_min_amount;
    }

    String policy_min_amount; //最小保费


    public void setInsurerDeclaration(String insurerDeclaration) {
        this.insurerDeclaration = insurerDeclaration;
    }

    public String getInsurerDeclaration() {
        return insurerDeclaration;
    }

    String insurerDeclaration;  //投保人声明

    /**
     * The getter for this String is getIsInPolicyTime, not an is-prefixed boolean getter, so the
     * JavaBeans property is named isInPolicyTime.
     */
    public void setIsInPolicyTime(String isInPolicyTime) {
        this.isInPolicyTime = isInPolicyTime;
    }

    public String getIsInPolicyTime() {
        return isInPolicyTime;
    }

    public void setPolicyStatusDesc(String policyStatusDesc) {
        this.policyStatusDesc = policyStatusDesc;
    }

    public String getPolicyStatusDesc() {
        return policyStatusDesc;
    }

    public void setPolicyTimeDesc(String policyTimeDesc) {
        this.policyTimeDesc = policyTimeDesc;
    }

    public String getPolicyTimeDesc() {
        return policyTimeDesc;
    }

    /**
     * All seven are plain strings with no allowed-value list or format check. No certificate
     * number is checked against its type.
     */
    String trailerNo;  //拖车号
    String taxpayerRegNum;   //纳税人登记号
    String holderType;      //投保人类型
    String holderCertType;  //投保人证件类型
    String holderCertNo;    //投保人证件号
    String insureCertType;  //被保人证件类型
    String insureCertNo;    //被保人证件号

    public String getTrailerNo() {
        return trailerNo;
    }

    public void setTrailerNo(String trailerNo) {
        this.trailerNo = trailerNo;
    }

    public String getHolderType() {
        return holderType;
    }

    public void setHolderType(String holderType) {
        this.holderType = holderType;
    }

    public String getTaxpayerRegNum() {
        return taxpayerRegNum;
    }

    public void setTaxpayerRegNum(String taxpayerRegNum) {
        this.taxpayerRegNum = taxpayerRegNum;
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
     * Builds one line listing every instance field except holderType, each as name='value' in a
     * fixed order. With only policyId set to "P1", the output begins
     * InsuranceBuyBean{policyId='P1', procType='null', policyHolder='null'.
     */
    @Override
    public String toString() {
        return "InsuranceBuyBean{" +
                "policyId='" + policyId + '\'' +
                ", procType='" + procType + '\'' +
                ", policyHolder='" + policyHolder + '\'' +
                ", insured='" + insured + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsCount='" + goodsCount + '\'' +
                ", transportFrom='" + transportFrom + '\'' +
                ", transportTo='" + transportTo + '\'' +
                ", transportDate='" + transportDate + '\'' +
                ", transportCarno='" + transportCarno + '\'' +
                ", policyAmount='" + policyAmount + '\'' +
                ", policy_rate='" + policy_rate + '\'' +
                ", policy_min_amount='" + policy_min_amount + '\'' +
                ", policyPay='" + policyPay + '\'' +
                ", policyNo='" + policyNo + '\'' +
                ", goodsImgIds='" + goodsImgIds + '\'' +
                ", insuredStatus='" + insuredStatus + '\'' +
                ", policyStatus='" + policyStatus + '\'' +
                ", policyFileId='" + policyFileId + '\'' +
                ", insurerId='" + insurerId + '\'' +
                ", goods_type='" + goods_type + '\'' +
                ", package_type='" + package_type + '\'' +
                ", transport_type='" + transport_type + '\'' +
                ", transport_num='" + transport_num + '\'' +
                ", load_type='" + load_type + '\'' +
                ", transit='" + transit + '\'' +
                ", insurer_type='" + insurer_type + '\'' +
                ", theft_flag='" + theft_flag + '\'' +
                ", procTypeName='" + procTypeName + '\'' +
                ", insurerName='" + insurerName + '\'' +
                ", file_download_path='" + file_download_path + '\'' +
                ", code='" + code + '\'' +
                ", transportFromCode='" + transportFromCode + '\'' +
                ", transportToCode='" + transportToCode + '\'' +
                ", insurerDeclaration='" + insurerDeclaration + '\'' +
                ", isInPolicyTime='" + isInPolicyTime + '\'' +
                ", policyTimeDesc='" + policyTimeDesc + '\'' +
                ", policyStatusDesc='" + policyStatusDesc + '\'' +
                ", procId='" + procId + '\'' +
                ", act_policy_pay='" + act_policy_pay + '\'' +
                ", card_amount='" + card_amount + '\'' +
                ", trailerNo='" + trailerNo + '\'' +
                ", taxpayerRegNum='" + taxpayerRegNum + '\'' +
                ", holderCertType='" + holderCertType + '\'' +
                ", holderCertNo='" + holderCertNo + '\'' +
                ", insureCertType='" + insureCertType + '\'' +
                ", insureCertNo='" + insureCertNo + '\'' +
                ", userId='" + userId + '\'' +
                ", maxAmount='" + maxAmount + '\'' +
                '}';
    }

}
