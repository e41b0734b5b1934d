/*
 * Carries one policy-style record as a mutable bean: fields for parties, vehicle numbers, rates,
 * express details, files, quote data and audit values, each with a getter and setter that only
 * return or store the field. Many accessor names use underscores (getPolicy_no, setOpen_rate)
 * while others stay camelCase (getOpenHolder, getInsurerName), so anything binding by accessor
 * names sees a mix of both styles, whereas anything binding by field names sees camelCase
 * throughout.
 */
package com.sydetor.jubaochi.entity;

/**
 * Declares neither toString nor Serializable, so printing an instance gives the default class name
 * and hash text rather than its field values.
 */
public class test   {



    private String remark;     //remark
    /**
     * Apart from the int and double fields noted below, every value in this class is a string and
     * is stored exactly as given, never parsed.
     */
    private String htmlName;
    private String policyFrom;
    private String returnDesc;
    private String expressNo;
    private String expressCompany;
    private String expressRemark;
    private String policyStatusName;

    private String procTypeCode;
    private String procTypeName;
    private String insurerName;
    private String insurerCode;
    private String policyFileId;
    private String policyFileName;
    private String quoteFileId;
    private String quoteFileName;
    /**
     * The four rates and actAmount are text, so summing or comparing them needs parsing; "0.3" and
     * "0.30" are different strings even though they are equal numbers.
     */
    private String brokerRate;
    private String systemRate;
    private String backRate;
    private String bdRate;
    private String actAmount;
    /**
     * Exposed through getIs_pay_ture, which JavaBeans naming turns into the property is_pay_ture.
     */
    private String isPayTure;
    private String payTureRemark;
    private String idType;

    private String engineNum;
    private String frameNum;
    /**
     * An int that reads 0 until set, like belongUserId, isValid, changeBy, userId, openInsurerId
     * and openProductId.
     */
    private int id;
    private String plateNum;
    private String belong;
    private String chooseNum;
    private String accidentHarm;
    private String accidentCure;
    private String groupHospital;
    private String beneficiary;
    private String beneficiaryId;
    private String trailerNo;
    /**
     * opAmount is a string, while openPolicyPay below is a double, so the two amounts need
     * conversion before they can be compared.
     */
    private String opAmount;

    private int belongUserId;
    private String openBillId;
    private String productName;
    private int isValid;
    /**
     * createBy is a String while changeBy is an int, so the two audit ids are not interchangeable,
     * and an unset changeBy reads as 0 rather than null.
     */
    private String createBy;
    private String createByName;
    private String createTime;
    private int changeBy;
    private String changeByName;
    private String changeTime;
    /**
     * Reached only through getUser_id and setUser_id.
     */
    private int userId;
    private int openInsurerId;
    private int openProductId;
    private String policyNo;
    private String openPolicyStatus;
    private String policyDateBegin;
    private String policyDateEnd;
    private String quoteNo;
    private String quoteDate;
    private String openHolder;
    private String holderOrgCode;
    private String openInsured;
    private String insuredOrgCode;

    private String openLimitId;
    private String openLimit;
    private String expectTurnover;
    private String openRate;
    /**
     * The only double field, so its default is 0.0 rather than null.
     */
    private double openPolicyPay;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getChangeBy() {
        return changeBy;
    }

    public void setChangeBy(int changeBy) {
        this.changeBy = changeBy;
    }

    public String getChangeByName() {
        return changeByName;
    }

    public void setChangeByName(String changeByName) {
        this.changeByName = changeByName;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    /**
     * JavaBeans naming strips "get", then lowercases the leading capital, so getUser_id exposes a
     * property named user_id, not userId; a mapper keyed on accessor names must use user_id, while
     * one that reads fields sees userId.
     */
    public int getUser_id() {
        return userId;
    }

    public void setUser_id(int userId) {
        this.userId = userId;
    }

    /**
     * Same pattern as above: this pair exposes open_insurer_id, and the next pair exposes
     * open_product_id.
     */
    public int getOpen_insurer_id() {
        return openInsurerId;
    }

    public void setOpen_insurer_id(int openInsurerId) {
        this.openInsurerId = openInsurerId;
    }

    public int getOpen_product_id() {
        return openProductId;
    }

    public void setOpen_product_id(int openProductId) {
        this.openProductId = openProductId;
    }

    /**
     * Exposes policy_no; the string is kept as given, with no format check.
     */
    public String getPolicy_no() {
        return policyNo;
    }

    public void setPolicy_no(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getOpen_policy_status() {
        return openPolicyStatus;
    }

    public void setOpen_policy_status(String openPolicyStatus) {
        this.openPolicyStatus = openPolicyStatus;
    }

    /**
     * Begin and end dates are separate strings, and nothing checks that the begin date precedes
     * the end date.
     */
    public String getPolicy_date_begin() {
        return policyDateBegin;
    }

    public void setPolicy_date_begin(String policyDateBegin) {
        this.policyDateBegin = policyDateBegin;
    }

    public String getPolicy_date_end() {
        return policyDateEnd;
    }

    public void setPolicy_date_end(String policyDateEnd) {
        this.policyDateEnd = policyDateEnd;
    }

    public String getQuote_no() {
        return quoteNo;
    }

    public void setQuote_no(String quoteNo) {
        this.quoteNo = quoteNo;
    }

    public String getQuote_date() {
        return quoteDate;
    }

    public void setQuote_date(String quoteDate) {
        this.quoteDate = quoteDate;
    }

    /**
     * getOpenHolder keeps camelCase while its neighbour getHolder_org_code does not, so one record
     * exposes openHolder and holder_org_code side by side.
     */
    public String getOpenHolder() {
        return openHolder;
    }

    public void setOpenHolder(String openHolder) {
        this.openHolder = openHolder;
    }

    public String getHolder_org_code() {
        return holderOrgCode;
    }

    public void setHolder_org_code(String holderOrgCode) {
        this.holderOrgCode = holderOrgCode;
    }

    public String getOpenInsured() {
        return openInsured;
    }

    public void setOpenInsured(String openInsured) {
        this.openInsured = openInsured;
    }

    public String getInsured_org_code() {
        return insuredOrgCode;
    }

    public void setInsured_org_code(String insuredOrgCode) {
        this.insuredOrgCode = insuredOrgCode;
    }

    /**
     * The limit id and the limit text are set independently, so they can disagree.
     */
    public String getOpen_limit_id() {
        return openLimitId;
    }

    public void setOpen_limit_id(String openLimitId) {
        this.openLimitId = openLimitId;
    }

    public String getOpen_limit() {
        return openLimit;
    }

    public void setOpen_limit(String openLimit) {
        this.openLimit = openLimit;
    }

    public String getExpect_turnover() {
        return expectTurnover;
    }

    public void setExpect_turnover(String expectTurnover) {
        this.expectTurnover = expectTurnover;
    }

    /**
     * The rate is text while the pay amount below is a double; any calculation between them needs
     * parsing first.
     */
    public String getOpen_rate() {
        return openRate;
    }

    public void setOpen_rate(String openRate) {
        this.openRate = openRate;
    }

    public double getOpen_policy_pay() {
        return openPolicyPay;
    }

    public void setOpen_policy_pay(double openPolicyPay) {
        this.openPolicyPay = openPolicyPay;
    }


    /**
     * Property remark matches the field name, unlike most of the pairs that follow.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Exposes html_name; the underscore pairs from here to getExpress_remark follow the same
     * naming rule.
     */
    public String getHtml_name() {
        return htmlName;
    }

    public void setHtml_name(String htmlName) {
        this.htmlName = htmlName;
    }

    public String getPolicy_from() {
        return policyFrom;
    }

    public void setPolicy_from(String policyFrom) {
        this.policyFrom = policyFrom;
    }

    public String getReturn_desc() {
        return returnDesc;
    }

    public void setReturn_desc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public String getExpress_no() {
        return expressNo;
    }

    public void setExpress_no(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpress_company() {
        return expressCompany;
    }

    public void setExpress_company(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpress_remark() {
        return expressRemark;
    }

    public void setExpress_remark(String expressRemark) {
        this.expressRemark = expressRemark;
    }

    /**
     * policyStatusName is stored apart from openPolicyStatus, and nothing keeps the two
     * consistent.
     */
    public String getPolicyStatusName() {
        return policyStatusName;
    }

    public void setPolicyStatusName(String policyStatusName) {
        this.policyStatusName = policyStatusName;
    }

    public String getProcTypeCode() {
        return procTypeCode;
    }

    public void setProcTypeCode(String procTypeCode) {
        this.procTypeCode = procTypeCode;
    }

    public String getProcTypeName() {
        return procTypeName;
    }

    public void setProcTypeName(String procTypeName) {
        this.procTypeName = procTypeName;
    }

    public String getInsurerName() {
        return insurerName;
    }

    public void setInsurerName(String insurerName) {
        this.insurerName = insurerName;
    }

    public String getInsurerCode() {
        return insurerCode;
    }

    public void setInsurerCode(String insurerCode) {
        this.insurerCode = insurerCode;
    }

    public String getPolicyFileId() {
        return policyFileId;
    }

    public void setPolicyFileId(String policyFileId) {
        this.policyFileId = policyFileId;
    }

    public String getPolicyFileName() {
        return policyFileName;
    }

    public void setPolicyFileName(String policyFileName) {
        this.policyFileName = policyFileName;
    }

    public String getQuoteFileId() {
        return quoteFileId;
    }

    public void setQuoteFileId(String quoteFileId) {
        this.quoteFileId = quoteFileId;
    }

    public String getQuoteFileName() {
        return quoteFileName;
    }

    public void setQuoteFileName(String quoteFileName) {
        this.quoteFileName = quoteFileName;
    }

    /**
     * Exposes broker_rate, and the next three pairs expose system_rate, back_rate and bd_rate.
     */
    public String getBroker_rate() {
        return brokerRate;
    }

    public void setBroker_rate(String brokerRate) {
        this.brokerRate = brokerRate;
    }

    public String getSystem_rate() {
        return systemRate;
    }

    public void setSystem_rate(String systemRate) {
        this.systemRate = systemRate;
    }

    public String getBack_rate() {
        return backRate;
    }

    public void setBack_rate(String backRate) {
        this.backRate = backRate;
    }

    public String getBd_rate() {
        return bdRate;
    }

    public void setBd_rate(String bdRate) {
        this.bdRate = bdRate;
    }

    public String getAct_amount() {
        return actAmount;
    }

    public void setAct_amount(String actAmount) {
        this.actAmount = actAmount;
    }

    /**
     * Exposes is_pay_ture: after "get" is removed, "Is_pay_ture" starts with a capital followed by
     * a lowercase letter, so the first letter is lowercased.
     */
    public String getIs_pay_ture() {
        return isPayTure;
    }

    public void setIs_pay_ture(String isPayTure) {
        this.isPayTure = isPayTure;
    }

    public String getPay_ture_remark() {
        return payTureRemark;
    }

    public void setPay_ture_remark(String payTureRemark) {
        this.payTureRemark = payTureRemark;
    }

    /**
     * Exposes id_type as free text; no set of allowed types is checked.
     */
    public String getId_type() {
        return idType;
    }

    public void setId_type(String idType) {
        this.idType = idType;
    }


    /**
     * Engine and frame numbers are separate strings, exposed as engine_num and frame_num.
     */
    public String getEngine_num() {
        return engineNum;
    }

    public void setEngine_num(String engineNum) {
        this.engineNum = engineNum;
    }

    public String getFrame_num() {
        return frameNum;
    }

    public void setFrame_num(String frameNum) {
        this.frameNum = frameNum;
    }


    /**
     * Exposes plate_num, and the next pair exposes the single-word property belong.
     */
    public String getPlate_num() {
        return plateNum;
    }

    public void setPlate_num(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    /**
     * Exposes choose_num, stored as text even though the name suggests a number.
     */
    public String getChoose_num() {
        return chooseNum;
    }

    public void setChoose_num(String chooseNum) {
        this.chooseNum = chooseNum;
    }

    public String getAccident_harm() {
        return accidentHarm;
    }

    public void setAccident_harm(String accidentHarm) {
        this.accidentHarm = accidentHarm;
    }

    public String getAccident_cure() {
        return accidentCure;
    }

    public void setAccident_cure(String accidentCure) {
        this.accidentCure = accidentCure;
    }

    public String getGroup_hospital() {
        return groupHospital;
    }

    public void setGroup_hospital(String groupHospital) {
        this.groupHospital = groupHospital;
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    /**
     * Stored apart from beneficiary; setting one does not change the other.
     */
    public String getBeneficiary_id() {
        return beneficiaryId;
    }

    public void setBeneficiary_id(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    /**
     * trailerNo and opAmount keep camelCase accessors, so their property names match their fields.
     */
    public String getTrailerNo() {
        return trailerNo;
    }

    public void setTrailerNo(String trailerNo) {
        this.trailerNo = trailerNo;
    }

    public String getOpAmount() {
        return opAmount;
    }

    public void setOpAmount(String opAmount) {
        this.opAmount = opAmount;
    }

    /**
     * Exposes belong_user_id as an int that defaults to 0.
     */
    public int getBelong_user_id() {
        return belongUserId;
    }

    public void setBelong_user_id(int belongUserId) {
        this.belongUserId = belongUserId;
    }

    public String getOpen_bill_Id() {
        return openBillId;
    }

    public void setOpen_bill_Id(String openBillId) {
        this.openBillId = openBillId;
    }


    /**
     * The last accessor pair, camelCase, so the property name is productName.
     */
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

}
