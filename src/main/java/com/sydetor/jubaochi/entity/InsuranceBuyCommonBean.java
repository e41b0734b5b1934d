/*
 * Mutable state carried through one purchase form. It holds where the form was opened from, the
 * product's id, code and type, the policy being changed and its status, the rate, minimum, insured
 * amount and premium as strings, and two display switches. Three public static tables sit beside
 * these fields and are shared by every instance: field type codes, plate province prefixes and
 * plate characters. The position of each entry in typeStrs is its switch case, so inserting or
 * reordering entries shifts every case after it.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * State of one purchase form: where it was opened from ("update", "quick", ...), the product, the
 * policy being changed and the amounts entered.
 */
public class InsuranceBuyCommonBean implements Serializable {

    /**
     * Compare with equals, as in "quick".equals(origin); null until set.
     */
    private String origin;
    /**
     * productId and productCode are set separately, and nothing here checks that they name the
     * same product.
     */
    private int productId;
    private String productCode;
    private String productType;
    /**
     * 0 until set, the default for an int field.
     */
    private int policyId;
    /**
     * Status of the policy as a string, independent of origin.
     */
    private String status;
    /**
     * rate, minMoney, policyAmount and policyPay are all strings. Nothing here derives policyPay
     * from rate and policyAmount, so setting one leaves the others unchanged.
     */
    private String rate;
    private String minMoney;
    private String policyAmount;
    private String policyPay;
    /**
     * Free text, null until set, with no format check.
     */
    private String transportDetailTo;
    /**
     * Both switches default to false until set.
     */
    private boolean simpleplace;
    private boolean showPhoneItem;

    /**
     * Field type codes of the purchase template. InsuranceBuyNewActivity switches on the index in
     * this array: 0 customer picker, 1 text input, 2 option popup, 3 date picker, 4 on/off switch,
     * 5 transport mode, 6 province and city, 7 rate (shown, not typed), 8 car plate number.
     */
    public static final String[] typeStrs = {"customer", "text", "radio", "date", "checkbox", "transport", "city", "rate", "carNo"};

    /**
     * Province abbreviations that start a car plate number.
     */
    public static final String[] simProvince = {"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新"};

    /**
     * Letters and digits for the rest of a car plate number.
     */
    public static final String[] carNumbers = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    public String getPolicyAmount() {
        return policyAmount;
    }

    public void setPolicyAmount(String policyAmount) {
        this.policyAmount = policyAmount;
    }

    public String getPolicyPay() {
        return policyPay;
    }

    public void setPolicyPay(String policyPay) {
        this.policyPay = policyPay;
    }

    public String getTransportDetailTo() {
        return transportDetailTo;
    }

    public void setTransportDetailTo(String transportDetailTo) {
        this.transportDetailTo = transportDetailTo;
    }

    public boolean isSimpleplace() {
        return simpleplace;
    }

    public void setSimpleplace(boolean simpleplace) {
        this.simpleplace = simpleplace;
    }

    public boolean isShowPhoneItem() {
        return showPhoneItem;
    }

    public void setShowPhoneItem(boolean showPhoneItem) {
        this.showPhoneItem = showPhoneItem;
    }

    @Override
    public String toString() {
        // The static tables are not part of the output; booleans print bare, for example
        // simpleplace=false.
        return "InsuranceBuyCommonBean{" +
            "origin='" + origin + '\'' +
            ", productId=" + productId +
            ", productCode='" + productCode + '\'' +
            ", productType='" + productType + '\'' +
            ", policyId=" + policyId +
            ", status='" + status + '\'' +
            ", rate='" + rate + '\'' +
            ", minMoney='" + minMoney + '\'' +
            ", policyAmount='" + policyAmount + '\'' +
            ", policyPay='" + policyPay + '\'' +
            ", transportDetailTo='" + transportDetailTo + '\'' +
            ", simpleplace=" + simpleplace +
            ", showPhoneItem=" + showPhoneItem +
            '}';
    }
}
