/*
 * Carries one policy change request as four strings: the change description, its time, its status
 * and a remark, with no parsing or validation.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * One policy change request: what was changed, when, its status and the reviewer remark.
 */
public class InsuranceUpdateBean implements Serializable {

    private String updateInfo;
    /**
     * The time stays a raw string, so ordering records by updateTime compares text, not dates.
     */
    private String updateTime;
    /**
     * Every field is null until set, and toString prints a null field as the word null inside
     * quotes.
     */
    private String status;
    private String remark;

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        return "InsuranceUpdateBean{" +
            "updateInfo='" + updateInfo + '\'' +
            ", updateTime='" + updateTime + '\'' +
            ", status='" + status + '\'' +
            ", remark='" + remark + '\'' +
            '}';
    }
}
