/*
 * Pairs one person's name and id number with a second name and id number held in updateName and
 * updateIdCard, plus a job name and a pay value, all as strings.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * One person in a replacement record; updateName and updateIdCard are the person replaced.
 */
public class ReplaceHistoryDetailBean implements Serializable {

    private String name;
    /**
     * The id number is kept as a string, so leading zeros or a trailing letter survive exactly as
     * set.
     */
    private String idCard;
    /**
     * The update pair is independent of name and idCard. Either pair may be null, and nothing here
     * checks that both halves of a pair are set together.
     */
    private String updateName;
    private String updateIdCard;
    private String jobName;
    /**
     * historyPolicyPay is text rather than a number, so any arithmetic on it needs parsing first.
     */
    private String historyPolicyPay;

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

    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public String getUpdateIdCard() {
        return updateIdCard;
    }

    public void setUpdateIdCard(String updateIdCard) {
        this.updateIdCard = updateIdCard;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getHistoryPolicyPay() {
        return historyPolicyPay;
    }

    public void setHistoryPolicyPay(String historyPolicyPay) {
        this.historyPolicyPay = historyPolicyPay;
    }

    @Override
    public String toString() {
        return "ReplaceHistoryDetailBean{" +
            "name='" + name + '\'' +
            ", idCard='" + idCard + '\'' +
            ", updateName='" + updateName + '\'' +
            ", updateIdCard='" + updateIdCard + '\'' +
            ", jobName='" + jobName + '\'' +
            ", historyPolicyPay='" + historyPolicyPay + '\'' +
            '}';
    }
}
