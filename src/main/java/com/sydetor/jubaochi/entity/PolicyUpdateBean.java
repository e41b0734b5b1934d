/*
 * A plain JavaBean of seven values with getters and setters and no logic: peopleId and taskId as
 * int, and the rest as text stored exactly as set.
 */
package com.sydetor.jubaochi.entity;

public class PolicyUpdateBean {
    /**
     * peopleId and taskId are ints here, while MyPolicyBean keeps people_id and task_id as
     * Strings, so matching the two needs a conversion on one side. Unset values read 0.
     */
    private int peopleId;
    private int taskId;
    private String policyStatusName;
    private String policyPay;
    private String createTime;
    /**
     * createTime, genxinNum and xinzengNum are Strings with no format or numeric check.
     */
    private String genxinNum;
    private String xinzengNum;

    public int getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(int peopleId) {
        this.peopleId = peopleId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getPolicyStatusName() {
        return policyStatusName;
    }

    public void setPolicyStatusName(String policyStatusName) {
        this.policyStatusName = policyStatusName;
    }

    public String getPolicyPay() {
        return policyPay;
    }

    public void setPolicyPay(String policyPay) {
        this.policyPay = policyPay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGenxinNum() {
        return genxinNum;
    }

    public void setGenxinNum(String genxinNum) {
        this.genxinNum = genxinNum;
    }

    public String getXinzengNum() {
        return xinzengNum;
    }

    public void setXinzengNum(String xinzengNum) {
        this.xinzengNum = xinzengNum;
    }
}
