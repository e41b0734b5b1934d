/*
 * Carries a person id together with a limit id, a name and an ID card number, each stored and
 * returned unchanged. An unset limitId reads as 0, and the three String fields stay null.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * A person to change on a group policy, as sent with the replacement request.
 */
public class ReplacePeopleUpdateBean implements Serializable {

    /**
     * A String, unlike limitId and the int id of ReplacePeopleBean. An id taken from that bean
     * must be converted first, so 42 becomes "42".
     */
    private String peopleId;
    private int limitId;
    private String name;
    private String idCard;

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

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
        return "ReplacePeopleUpdateBean{" +
            "peopleId='" + peopleId + '\'' +
            ", limitId=" + limitId +
            ", name='" + name + '\'' +
            ", idCard='" + idCard + '\'' +
            '}';
    }
}
