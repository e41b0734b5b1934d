/*
 * Groups a title, optional footer text and a list of InsuranceModleFieldsBean entries into one
 * section of a purchase template, and stores the field list by reference.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One titled section of a purchase template, holding its form fields and optional footer text.
 */
public class InsuranceModleSectionsBean implements Serializable {

    private String title;
    private String footerInfo;
    /**
     * Null until set. The list serializes with this bean only if its implementation and each
     * element do; InsuranceModleFieldsBean meets the element part by implementing Serializable.
     */
    private List<InsuranceModleFieldsBean> fields;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFooterInfo() {
        return footerInfo;
    }

    public void setFooterInfo(String footerInfo) {
        this.footerInfo = footerInfo;
    }

    public List<InsuranceModleFieldsBean> getFields() {
        return fields;
    }

    public void setFields(List<InsuranceModleFieldsBean> fields) {
        this.fields = fields;
    }

    @Override
    public String toString() {
        return "InsuranceModleSectionsBean{" +
            "title='" + title + '\'' +
            ", footerInfo='" + footerInfo + '\'' +
            ", fields=" + fields +
            '}';
    }
}
