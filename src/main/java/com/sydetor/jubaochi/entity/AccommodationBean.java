package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * One credit-limit record: the amount added or taken out, what it was for, and when.
 */
public class AccommodationBean implements Serializable {

    private String amount;
    private String recordDesc;
    private String createTime;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRecordDesc() {
        return recordDesc;
    }

    public void setRecordDesc(String recordDesc) {
        this.recordDesc = recordDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
