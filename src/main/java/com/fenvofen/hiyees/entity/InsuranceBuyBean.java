/*
 * Holds one insurance purchase record as a flat set of text values, which the @Table, @Column and
 * @PK annotations tie to the tb_insure_buy table with policyId as the key. Each getter returns its
 * field and each setter stores its argument as given, with no checks or conversions, so amounts,
 * rates, dates, counts and flags all travel as strings. A group of fields carries no @Column
 * annotation and lives only on the object: policy status, the policy-time flags and texts, procId,
 * the paid amounts, trailer and certificate data, the creating user, tax number, holder type and
 * maxAmount. The class is Serializable and overrides toString to print its values in one line.
 */
package com.fenvofen.hiyees.entity;

import com.selnotro.anotation.Column;
import com.selnotro.anotation.PK;
import com.selnotro.anotation.Table;

import java.io.Serializable;


/**
 * Every instance field except userId is package-private, so classes in this package can read or
 * set them directly without going through the accessors.
 */
@Table(name = "tb_insure_buy")
public class InsuranceBuyBean implements Serializable {
    /**
     * A fixed serialization id means adding or removing fields does not by itself make earlier
     * serialized instances unreadable, because Java would otherwise derive the id from the class
     * shape; fields missing from the stream come back as null.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Primary key of tb_insure_buy; the setter accepts null or a repeated value without complaint,
     * and nothing in this class enforces uniqueness.
     */
    @PK
    @Column(name = "policyId")
    String policyId;
    /**
     * procType is mapped to a column, as is procTypeName, while procId is not; the bean does
     * nothing to keep the three consistent.
     */
    @Column(name = "procType")
    String procType;
    @Column(name = "policyHolder")
    String policyHolder;
    @Column(name = "insured")
    String insured;
    @Column(name = "goodsName")
    String goodsName;
    /**
     * Stored as text, e.g. "12", so a caller must parse it before any arithmetic; an unparseable
     * value is kept unchanged.
     */
    @Column(name = "goodsCount")
    String goodsCount;
    @Column(name = "transportFrom")
    String transportFrom;
    @Column(name = "transportTo")
    String transportTo;
    /**
     * No format is imposed: whatever date layout the caller supplies is stored and returned
     * verbatim.
     */
    @Column(name = "transportDate")
    String transportDate;
    @Column(name = "transportCarno")
    String transportCarno;
    /**
     * policyAmount, policy_rate, policy_min_amount and policyPay all hold figures as text; nothing
     * here relates them, so a premium derived from amount and rate must be computed and set by the
     * caller.
     */
    @Column(name = "policyAmount")
    String policyAmount;
    /**
     * The explicit column name keeps the database column stable even if the Java field is renamed.
     */
    @Column(name = "policy_rate")
    String policy_rate;
    @Column(name = "policy_min_amount")
    String policy_min_amount;
    @Column(name = "policyPay")
    String policyPay;
    @Column(name = "policyNo")
    String policyNo;//保单号
    /**
     * Several ids share this one string; the bean neither splits nor joins them, so the separator
     * is whatever the writer used.
     */
    @Column(name = "goodsImgIds")
    String goodsImgIds; //商品的图片的多张id
    @Column(name = "insuredStatus")
    String insuredStatus;// 改保单出险状态
    String policyStatus;// 投保单状态
    @Column(name = "policyFileId")
    String policyFileId;// 投保单Id
    @Column(name = "insurerId")
    String insurerId;// 保险公司Id
    @Column(name = "goods_type")
    String goods_type;
    @Column(name = "package_type")
    String package_type;
    @Column(name = "transport_type")
    String transport_type;
    @Column(name = "transport_num")
    String transport_num;
    @Column(name = "load_type")
    String load_type;
    @Column(name = "transit")
    String transit;
    @Column(name = "insurer_type")
    String insurer_type;
    @Column(name = "theft_flag")
    String theft_flag;//  盗窃险
    @Column(name = "procTypeName")
    String procTypeName;
    @Column(name = "insurerName")
    String insurerName;
    @Column(name = "file_download_path")
    String file_download_path;
    /*保险公司编码*/
    @Column(name = "code")
    String code;


    //起运地区域编码
    @Column(name = "transportFromCode")
    String transportFromCode;
    //目的地区域编码
    @Column(name = "transportToCode")
    String transportToCode;

    @Column(name = "insurerDeclaration")
    String insurerDeclaration;//客服电话


    //是否在投保时间内  true在，false不在
    String isInPolicyTime;

    //休业时间提示
    String policyTimeDesc;

    //保险订单状态描述
    String policyStatusDesc;

    /**
     * 区分保险类
     */
    String procId;

    //实际支付的钱(车险专用)
    String act_policy_pay;

    //实际支付的钱(年金险专用)
    String card_amount;

    String trailerNo;// 挂车牌照号

    /*年金险详情：投保人证件类型*/
    String holderCertType;
    /*年金险详情：投保人证件号*/
    String holderCertNo;
    /*年金险详情：被保人证件类型*/
    String insureCertType;
    /*年金险详情：被保人证件号*/
    String insureCertNo;
    //保单的创建人
    private String userId;

    /*税号*/
    String taxpayerRegNum;
    /*投保人类型*/
    String holderType;

    /**
     * 购买保险的时候需要的最大金额
     */
    String maxAmount;


    //注意： 当出现新字段，记得修改toString方法，只需要加到打印行里去就好

    public String getCard_amount() {
        // Returns null until setCard_amount has been called.
        return card_amount;
    }

    /**
     * Stores the figure as text without checks; passing null clears it.
     */
    public void setCard_amount(String card_amount) {
        this.card_amount = card_amount;
    }

    public String getAct_policy_pay() {
        return act_policy_pay;
    }

    /**
     * Stored as text with no check against policyPay; the two amounts can differ and are set
     * independently.
     */
    public void setAct_policy_pay(String act_policy_pay) {
        this.act_policy_pay = act_policy_pay;
    }


    /**
     * userId is the only instance field declared private, so these accessors are the only way to
     * reach it from outside the class.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPolicyStatus() {
        return policyStatus;
    }

    /**
     * Setting this does not update policyStatusDesc; callers must set both if the description
     * should match.
     */
    public void setPolicyStatus(String policyStatus) {
        this.policyStatus = policyStatus;
    }


    public String getProcId() {
        return procId;
    }

    public void setProcId(String procId) {
        this.procId = procId;
    }

    /**
     * Returned as text, so limits must be compared numerically: as strings "500000" sorts after
     * "1000000" because '5' is greater than '1'.
     */
    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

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

    public String getInsuredStatus() {
        return insuredStatus;
    }

    public void setInsuredStatus(String insuredStatus) {
        this.insuredStatus = insuredStatus;
    }

    public String getGoodsImgIds() {
        return goodsImgIds;
    }

    public void setGoodsImgIds(String goodsImgIds) {
        this.goodsImgIds = goodsImgIds;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        // No trimming or validation; the value stored here becomes the key exactly as passed.
        this.policyId = policyId;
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

    public String getPolicyPay() {
        return policyPay;
    }

    public void setPolicyPay(String policyPay) {
        this.policyPay = policyPay;
    }


    /**
     * Kept independently of procType; changing one leaves the other as it was.
     */
    public void setProcTypeName(String procTypeName) {
        this.procTypeName = procTypeName;
    }

    public String getProcTypeName() {
        return procTypeName;
    }


    public void setPolicy_rate(String policy_rate) {
        this.policy_rate = policy_rate;
    }

    public String getPolicy_rate() {
        return policy_rate;
    }

    public void setPolicy_min_amount(String policy_min_amount) {
        this.policy_min_amount = policy_min_amount;
    }

    public String getPolicy_min_amount() {
        return policy_min_amount;
    }

    public void setInsurerName(String insurerName) {
        this.insurerName = insurerName;
    }

    public String getInsurerName() {
        return insurerName;
    }


    public void setFile_download_path(String file_download_path) {
        this.file_download_path = file_download_path;
    }

    public String getFile_download_path() {
        return file_download_path;
    }


    public void setInsurerDeclaration(String insurerDeclaration) {
        this.insurerDeclaration = insurerDeclaration;
    }

    public String getInsurerDeclaration() {
        return insurerDeclaration;
    }

    /**
     * The expected values are the texts "true" and "false", but any string is accepted, so readers
     * should compare with equals; for example "TRUE" fails equals("true").
     */
    public void setIsInPolicyTime(String isInPolicyTime) {
        this.isInPolicyTime = isInPolicyTime;
    }

    public String getIsInPolicyTime() {
        return this.isInPolicyTime;
    }

    /**
     * Display text kept separately from policyStatus; setting one never updates the other.
     */
    public void setPolicyStatusDesc(String policyStatusDesc) {
        this.policyStatusDesc = policyStatusDesc;
    }

    public String getPolicyStatusDesc() {
        return this.policyStatusDesc;
    }

    /**
     * Holds a message text only; it is not derived from isInPolicyTime here.
     */
    public void setPolicyTimeDesc(String policyTimeDesc) {
        this.policyTimeDesc = policyTimeDesc;
    }

    public String getPolicyTimeDesc() {
        return this.policyTimeDesc;
    }


    /**
     * Region code paired with the free-text transportFrom; the two are set separately and nothing
     * keeps them in step.
     */
    public String getTransportFromCode() {
        return transportFromCode;
    }

    public void setTransportFromCode(String transportFromCode) {
        this.transportFromCode = transportFromCode;
    }

    public String getTransportToCode() {
        return transportToCode;
    }

    public void setTransportToCode(String transportToCode) {
        this.transportToCode = transportToCode;
    }

    /**
     * code is mapped to the "code" column and is not compared with insurerId or insurerName here.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTrailerNo() {
        return trailerNo;
    }

    public void setTrailerNo(String trailerNo) {
        this.trailerNo = trailerNo;
    }

    public String getHolderType() {
        return holderType;
    }

    /**
     * holderType is free text; no allowed values are enforced.
     */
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
     * Builds the text by concatenation with each value wrapped in single quotes, so a null field
     * shows as 'null', which looks the same as the string "null".
     */
    @Override
    public String toString() {
        // No escaping is applied, so a value that itself contains a quote or comma makes the
        // output hard to split back into fields.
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
