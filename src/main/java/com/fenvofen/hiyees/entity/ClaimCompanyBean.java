/*
 * Pairs an insurer's name with its phone number and a selection flag for one list row; being
 * Serializable, it can travel in an Intent or a Bundle.
 */
package com.fenvofen.hiyees.entity;

import java.io.Serializable;

/** An insurer's claim hotline, checked or not in the report screen's list. */
public class ClaimCompanyBean implements Serializable {

    private String company;
    private String phone;
    /**
     * Starts false on each new instance until setIschecked is called.
     */
    private boolean ischecked;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
