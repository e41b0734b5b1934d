/*
 * One cargo declaration under an open policy: record identifiers, the annual holder and declared
 * amount, the goods and how they are loaded, and the route, date and vehicle of transport. Apart
 * from id and orderId every field is a string, so counts, amounts and dates stay in whatever
 * format they were set in and are never parsed here. Accessors copy values in and out with no
 * checks, and toString lists all seventeen fields.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * One cargo declaration under an open policy: goods, transport and the declared amount.
 */
public class DecalreDetailBean implements Serializable {

    /**
     * id is a long but orderId an int. Narrowing a long id into an int field drops the high bits,
     * so 2147483648L becomes -2147483648.
     */
    private long id;
    private int orderId;
    /**
     * taskId and policyNo are strings, unlike the two numeric ids.
     */
    private String taskId;
    private String policyNo;
    /**
     * Annual holder as set; no link to a customer record is kept here.
     */
    private String annualHolder;
    /**
     * Declared amount as text; adding two such strings joins them, so "10" + "5" gives "105", not
     * 15.
     */
    private String policyAmount;
    private String goodsName;
    /**
     * A string, not checked to be numeric.
     */
    private String goodsCount;
    /**
     * loadType and transportType are free strings; no allowed set of values is enforced here.
     */
    private String loadType;
    private String transportType;
    /**
     * transportFrom, transportTo and transit are independent strings with no check between them.
     */
    private String transportFrom;
    private String transportTo;
    private String transit;
    /**
     * Date as a string; it is never compared with createTime here.
     */
    private String transportDate;
    /**
     * Vehicle plate and transport number are kept apart, and neither is validated.
     */
    private String transportCarno;
    private String transportNum;
    private String createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getAnnualHolder() {
        return annualHolder;
    }

    public void setAnnualHolder(String annualHolder) {
        this.annualHolder = annualHolder;
    }

    public String getPolicyAmount() {
        return policyAmount;
    }

    public void setPolicyAmount(String policyAmount) {
        this.policyAmount = policyAmount;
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

    public String getLoadType() {
        return loadType;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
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

    public String getTransit() {
        return transit;
    }

    public void setTransit(String transit) {
        this.transit = transit;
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

    public String getTransportNum() {
        return transportNum;
    }

    public void setTransportNum(String transportNum) {
        this.transportNum = transportNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // id and orderId print bare and strings print quoted, so an unset record shows id=0 and
        // taskId='null'.
        return "DecalreDetailBean{" +
            "id=" + id +
            ", orderId=" + orderId +
            ", taskId='" + taskId + '\'' +
            ", policyNo='" + policyNo + '\'' +
            ", annualHolder='" + annualHolder + '\'' +
            ", policyAmount='" + policyAmount + '\'' +
            ", goodsName='" + goodsName + '\'' +
            ", goodsCount='" + goodsCount + '\'' +
            ", loadType='" + loadType + '\'' +
            ", transportType='" + transportType + '\'' +
            ", transportFrom='" + transportFrom + '\'' +
            ", transportTo='" + transportTo + '\'' +
            ", transit='" + transit + '\'' +
            ", transportDate='" + transportDate + '\'' +
            ", transportCarno='" + transportCarno + '\'' +
            ", transportNum='" + transportNum + '\'' +
            ", createTime='" + createTime + '\'' +
            '}';
    }
}
