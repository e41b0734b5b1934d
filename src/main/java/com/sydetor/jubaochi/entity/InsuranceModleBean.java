/*
 * Stores one product's purchase template as a plain mutable bean, with product facts next to a
 * list of InsuranceModleSectionsBean. Each section holds its own InsuranceModleFieldsBean entries,
 * so the form tree runs product, then section, then field. Nothing is computed here: every getter
 * returns the stored value as is, and every setter overwrites it without checks.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Purchase template of a product: product facts, rate and minimum premium, coupon, and the form
 * sections.
 */
public class InsuranceModleBean implements Serializable {

    private int productId;
    private String productName;
    private String productType;
    private String productCode;
    private String productUrl;
    /**
     * Kept as a double, so an unset rate reads as 0.0 rather than null. toString prints it through
     * Double.toString, so 0.0035 stays 0.0035 while 12000000.0 appears as 1.2E7.
     */
    private double rate;
    private double minInsuranceFee;
    /**
     * couponAmount is a String and couponId an int, so with no coupon set the amount is null but
     * the id is 0, and a missing id cannot be told from a zero id by this field alone.
     */
    private String couponAmount;
    private int couponId;
    /**
     * setSections stores the caller's list reference and getSections hands that same list back, so
     * edits made through either side change this template's sections.
     */
    private List<InsuranceModleSectionsBean> sections;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getMinInsuranceFee() {
        return minInsuranceFee;
    }

    public void setMinInsuranceFee(double minInsuranceFee) {
        this.minInsuranceFee = minInsuranceFee;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public List<InsuranceModleSectionsBean> getSections() {
        return sections;
    }

    public void setSections(List<InsuranceModleSectionsBean> sections) {
        this.sections = sections;
    }

    @Override
    public String toString() {
        return "InsuranceModleBean{" +
            "productId=" + productId +
            ", productName='" + productName + '\'' +
            ", productType='" + productType + '\'' +
            ", productCode='" + productCode + '\'' +
            ", productUrl='" + productUrl + '\'' +
            ", rate=" + rate +
            ", minInsuranceFee=" + minInsuranceFee +
            ", couponAmount='" + couponAmount + '\'' +
            ", couponId=" + couponId +
            ", sections=" + sections +
            '}';
    }
}
