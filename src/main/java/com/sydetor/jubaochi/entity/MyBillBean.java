/*
 * Holds one wallet bill entry as five strings: order number, type, amount, description and
 * creation time, all stored and returned unchanged.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * One wallet bill entry.
 */
public class MyBillBean implements Serializable {

    private String payOrderNo;
    /**
     * billType is free text here, with no fixed set of values enforced.
     */
    private String billType;
    /**
     * The amount is text, not a number, so summing entries needs parsing first. For example, new
     * BigDecimal("12.50") plus new BigDecimal("3.10") gives 15.60, whereas concatenating the two
     * strings gives "12.503.10".
     */
    private String billAmount;
    private String billDesc;
    /**
     * createTime is kept as the raw string it was set with and is never parsed.
     */
    private String createTime;

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getBillDesc() {
        return billDesc;
    }

    public void setBillDesc(String billDesc) {
        this.billDesc = billDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return "MyBillBean{" +
            "payOrderNo='" + payOrderNo + '\'' +
            ", billType='" + billType + '\'' +
            ", billAmount='" + billAmount + '\'' +
            ", billDesc='" + billDesc + '\'' +
            ", createTime='" + createTime + '\'' +
            '}';
    }
}
