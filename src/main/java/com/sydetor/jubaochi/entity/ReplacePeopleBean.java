/*
 * Stores each field exactly as set and returns it unchanged; no method validates or converts a
 * value. On a new instance the int and double fields are 0 and 0.0, delete is false and every
 * String field is null. policyPay is a double while historyPolicyPay is a String, so comparing the
 * two needs parsing. toString lists all fifteen fields in declaration order.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * One insured person of a group policy, with the local state used while adding or replacing
 * people.
 */
public class ReplacePeopleBean implements Serializable {

    private int id;
    private String name;
    private String idCard;
    private int groupLimitId;
    private String nickName;
    private String jobName;
    /**
     * A double, so toString prints it in Java's default form, for example 12.5 or 100.0, rather
     * than with a fixed two decimals.
     */
    private double policyPay;
    /**
     * Kept as a String, unlike policyPay, so toString quotes it and any arithmetic on it needs
     * parsing first.
     */
    private String historyPolicyPay;
    private String status;
    private String payStatus;
    /**
     * Stored as a String while id is an int, so comparing the two needs a conversion, for example
     * String.valueOf(12) against "12".
     */
    private String updateParentId;
    private String updateParentStatus;
    private String createTime;
    /**
     * Defaults to 0 until set; nothing in this class ties it to a list position.
     */
    private int selectPosition;
    /**
     * False on a new instance. Its getter is isDelete, following the JavaBeans naming for boolean
     * properties.
     */
    private boolean delete;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public int getGroupLimitId() {
        return groupLimitId;
    }

    public void setGroupLimitId(int groupLimitId) {
        this.groupLimitId = groupLimitId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public double getPolicyPay() {
        return policyPay;
    }

    public void setPolicyPay(double policyPay) {
        this.policyPay = policyPay;
    }

    public String getHistoryPolicyPay() {
        return historyPolicyPay;
    }

    public void setHistoryPolicyPay(String historyPolicyPay) {
        this.historyPolicyPay = historyPolicyPay;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getUpdateParentId() {
        return updateParentId;
    }

    public void setUpdateParentId(String updateParentId) {
        this.updateParentId = updateParentId;
    }

    public String getUpdateParentStatus() {
        return updateParentStatus;
    }

    public void setUpdateParentStatus(String updateParentStatus) {
        this.updateParentStatus = updateParentStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    @Override
    public String toString() {
        // Every String field is quoted, so a null name prints as name='null' and an empty one
        // prints as name=''.
        return "ReplacePeopleBean{" +
            "id=" + id +
            ", name='" + name + '\'' +
            ", idCard='" + idCard + '\'' +
            ", groupLimitId=" + groupLimitId +
            ", nickName='" + nickName + '\'' +
            ", jobName='" + jobName + '\'' +
            ", policyPay=" + policyPay +
            ", historyPolicyPay='" + historyPolicyPay + '\'' +
            ", status='" + status + '\'' +
            ", payStatus='" + payStatus + '\'' +
            ", updateParentId='" + updateParentId + '\'' +
            ", updateParentStatus='" + updateParentStatus + '\'' +
            ", createTime='" + createTime + '\'' +
            ", selectPosition=" + selectPosition +
            ", delete=" + delete +
            '}';
    }
}
