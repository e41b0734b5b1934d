/*
 * Holds one policy order as a mutable JavaBean of 27 fields, each with a plain getter and setter,
 * plus a toString that prints every field. Only id and productId are int. Amounts, rates, dates,
 * status and file references are all text, stored exactly as set with no parsing or validation.
 * Names are camelCase throughout, unlike the underscore style of MyPolicyBean, so the two do not
 * line up in name-based mapping even where fields look alike, for example policyNo here against
 * policy_no there.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * As with MyPolicyBean, no serialVersionUID is declared. Changing the field list alters the
 * computed value and breaks reading of instances serialized before the change.
 */
public class MyPolicyDBean implements Serializable {

    /**
     * id and productId default to 0 when not set, so 0 is also what an absent value looks like.
     */
    private int id;
    private int productId;
    private String productType;
    private String transportFrom;
    private String transportTo;
    private String transportDate;
    private String amount;
    private String policyHolder;
    private String byPolicyHolder;
    private String policyNo;
    /**
     * status and statusStr are independent, and statusStr is not derived from status here, so both
     * must be set for them to agree.
     */
    private String status;
    private String statusStr;
    private String productName;
    private String productCode;
    /**
     * minPolicyPay, policyRate and policyPay are text with no numeric check. Nothing here computes
     * policyPay from amount and policyRate, so any such relation holds only if the caller keeps
     * it.
     */
    private String minPolicyPay;
    private String policyRate;
    private String policyPay;
    private String transportCarno;
    private String orderNo;

    private String createdAt;
    /**
     * isOp is a String, which gives accessors getIsOp and setIsOp and the JavaBeans property isOp.
     * opAmount is likewise unparsed text.
     */
    private String isOp;
    private String opAmount;
    private String fileUrl;
    private String fileUrlName;
    private String jbcLogoUrl;
    /**
     * policyDateBegin and policyDateEnd are not checked against each other, so an end earlier than
     * the begin is stored as given.
     */
    private String policyDateBegin;
    private String policyDateEnd;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPolicyHolder() {
        return policyHolder;
    }

    public void setPolicyHolder(String policyHolder) {
        this.policyHolder = policyHolder;
    }

    public String getByPolicyHolder() {
        return byPolicyHolder;
    }

    public void setByPolicyHolder(String byPolicyHolder) {
        this.byPolicyHolder = byPolicyHolder;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getMinPolicyPay() {
        return minPolicyPay;
    }

    public void setMinPolicyPay(String minPolicyPay) {
        this.minPolicyPay = minPolicyPay;
    }

    public String getPolicyRate() {
        return policyRate;
    }

    public void setPolicyRate(String policyRate) {
        this.policyRate = policyRate;
    }

    public String getPolicyPay() {
        return policyPay;
    }

    public void setPolicyPay(String policyPay) {
        this.policyPay = policyPay;
    }

    public String getTransportCarno() {
        return transportCarno;
    }

    public void setTransportCarno(String transportCarno) {
        this.transportCarno = transportCarno;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getIsOp() {
        return isOp;
    }

    public void setIsOp(String isOp) {
        this.isOp = isOp;
    }

    public String getOpAmount() {
        return opAmount;
    }

    public void setOpAmount(String opAmount) {
        this.opAmount = opAmount;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrlName() {
        return fileUrlName;
    }

    public void setFileUrlName(String fileUrlName) {
        this.fileUrlName = fileUrlName;
    }

    public String getPolicyDateBegin() {
        return policyDateBegin;
    }

    public void setPolicyDateBegin(String policyDateBegin) {
        this.policyDateBegin = policyDateBegin;
    }

    public String getPolicyDateEnd() {
        return policyDateEnd;
    }

    public void setPolicyDateEnd(String policyDateEnd) {
        this.policyDateEnd = policyDateEnd;
    }

    public String getJbcLogoUrl() {
        return jbcLogoUrl;
    }

    public void setJbcLogoUrl(String jbcLogoUrl) {
        this.jbcLogoUrl = jbcLogoUrl;
    }

    /**
     * Builds the text by concatenation in field declaration order, quoting String fields and
     * leaving the two ints bare. A null String prints as 'null' inside the quotes, so a bean with
     * only id=7 set starts MyPolicyDBean{id=7, productId=0, productType='null', and so on. A new
     * field appears in this output only if it is added to this method by hand.
     */
    @Override
    public String toString() {
        return "MyPolicyDBean{" +
                "id=" + id +
                ", productId=" + productId +
                ", productType='" + productType + '\'' +
                ", transportFrom='" + transportFrom + '\'' +
                ", transportTo='" + transportTo + '\'' +
                ", transportDate='" + transportDate + '\'' +
                ", amount='" + amount + '\'' +
                ", policyHolder='" + policyHolder + '\'' +
                ", byPolicyHolder='" + byPolicyHolder + '\'' +
                ", policyNo='" + policyNo + '\'' +
                ", status='" + status + '\'' +
                ", statusStr='" + statusStr + '\'' +
                ", productName='" + productName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", minPolicyPay='" + minPolicyPay + '\'' +
                ", policyRate='" + policyRate + '\'' +
                ", policyPay='" + policyPay + '\'' +
                ", transportCarno='" + transportCarno + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", isOp='" + isOp + '\'' +
                ", opAmount='" + opAmount + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", fileUrlName='" + fileUrlName + '\'' +
                ", jbcLogoUrl='" + jbcLogoUrl + '\'' +
                ", policyDateBegin='" + policyDateBegin + '\'' +
                ", policyDateEnd='" + policyDateEnd + '\'' +
                '}';
    }
}
