/*
 * Order detail for one customer, held entirely as strings, amounts and dates included. The bean
 * does no parsing or formatting, so any arithmetic or date comparison has to convert first.
 * toString prints every field for logging.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * Detail of a customer order: holder, insured, contact phone, premium, period, status and
 * remaining amount.
 */
public class CustomerOrderBean implements Serializable {

    private String policyHolder;
    /**
     * The insured, kept apart from policyHolder.
     */
    private String byPolicyHolder;
    /**
     * Contact phone as text, not checked for digits or length.
     */
    private String phone;
    /**
     * Premium as text; compare only after parsing, since as strings "100" sorts before "90".
     */
    private String policyPay;
    /**
     * Begin and end are separate strings; nothing checks that begin comes before end.
     */
    private String policyDateBegin;
    private String policyDateEnd;
    /**
     * status and statusCode are set independently, so nothing here keeps them in step.
     */
    private String status;
    private String statusCode;
    /**
     * Remaining amount as text, null until set.
     */
    private String remainAmount;
    /**
     * Address of a logo image, with no format check.
     */
    private String logoUrl;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPolicyPay() {
        return policyPay;
    }

    public void setPolicyPay(String policyPay) {
        this.policyPay = policyPay;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public String toString() {
        // String fields print quoted, so an unset phone shows as phone='null'.
        return "CustomerOrderBean{" +
            "policyHolder='" + policyHolder + '\'' +
            ", byPolicyHolder='" + byPolicyHolder + '\'' +
            ", phone='" + phone + '\'' +
            ", policyPay='" + policyPay + '\'' +
            ", policyDateBegin='" + policyDateBegin + '\'' +
            ", policyDateEnd='" + policyDateEnd + '\'' +
            ", status='" + status + '\'' +
            ", statusCode='" + statusCode + '\'' +
            ", remainAmount='" + remainAmount + '\'' +
            ", logoUrl='" + logoUrl + '\'' +
            '}';
    }
}
