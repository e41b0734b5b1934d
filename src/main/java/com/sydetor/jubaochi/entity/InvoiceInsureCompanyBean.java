/*
 * Holds an insurer's short name and logo address as two plain strings, with getters, setters and a
 * toString.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * An insurer that can issue invoices, shown by short name and logo.
 */
public class InvoiceInsureCompanyBean implements Serializable {

    private String shortName;
    /**
     * Stored as given and null until set, with no check that it is a well-formed address.
     */
    private String logoUrl;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public String toString() {
        return "InvoiceInsureCompanyBean{" +
            "shortName='" + shortName + '\'' +
            ", logoUrl='" + logoUrl + '\'' +
            '}';
    }
}
