/*
 * Holds one job category as an id, two names and a per-person premium amount, with plain getters
 * and setters.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * One job category of a group policy with its premium per person.
 */
public class PeopleTypeBean implements Serializable {

    /**
     * The int id defaults to 0 when unset.
     */
    private int id;
    private String nickName;
    private String fullname;
    /**
     * A double, so premiums add with binary rounding: summing 0.1 + 0.1 + 0.1 for three people
     * gives 0.30000000000000004, not 0.3.
     */
    private double policyAmount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public double getPolicyAmount() {
        return policyAmount;
    }

    public void setPolicyAmount(double policyAmount) {
        this.policyAmount = policyAmount;
    }

    @Override
    public String toString() {
        return "PeopleTypeBean{" +
            "id=" + id +
            ", nickName='" + nickName + '\'' +
            ", fullname='" + fullname + '\'' +
            ", policyAmount=" + policyAmount +
            '}';
    }
}
