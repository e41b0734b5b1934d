/*
 * Carries a limit id, a name and an ID card number, each stored and returned unchanged. An unset
 * limitId reads as 0, while name and idCard stay null.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * A person to add to a group policy, as sent with the replacement request.
 */
public class ReplacePeopleAddBean implements Serializable {

    private int limitId;
    private String name;
    private String idCard;

    public int getLimitId() {
        return limitId;
    }

    public void setLimitId(int limitId) {
        this.limitId = limitId;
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

    @Override
    public String toString() {
        return "ReplacePeopleAddBean{" +
            "limitId=" + limitId +
            ", name='" + name + '\'' +
            ", idCard='" + idCard + '\'' +
            '}';
    }
}
