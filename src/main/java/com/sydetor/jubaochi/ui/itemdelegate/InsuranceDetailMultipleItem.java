/*
 * Holds one row of a multi-type insurance detail list. getItemType tells the adapter which layout
 * to use, and the row may carry a model, section or field bean. It also holds product and policy
 * values: product type, position, rate, minimum amount, status, status text and policy number.
 * Each constructor stores the type and at most one bean. Every other value starts at its Java
 * default, null or 0, and is filled only through setters.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sydetor.jubaochi.entity.InsuranceModleBean;
import com.sydetor.jubaochi.entity.InsuranceModleFieldsBean;
import com.sydetor.jubaochi.entity.InsuranceModleSectionsBean;

public class InsuranceDetailMultipleItem implements MultiItemEntity {
    /**
     * The four named type values for this list; nothing here stops another int from being used as
     * the type.
     */
    public static final int DETAIL_TYPE_100 = 100;
    public static final int DETAIL_TYPE_101 = 101;
    public static final int DETAIL_TYPE_102 = 102;
    public static final int DETAIL_TYPE_103 = 103;

    /**
     * Returned by getItemType and changeable through setItemType.
     */
    private int itemType;
    private InsuranceModleBean modleBean;
    private InsuranceModleSectionsBean sectionsBean;
    private InsuranceModleFieldsBean fieldsBean;

    private String productType;
    /**
     * Written only by setPoosition, so it reads 0 until that setter is called.
     */
    private int poosition;
    /**
     * rate and minMoney start at 0.0 and toString prints them in Java's double form, for example
     * 0.0 or 12.5.
     */
    private double rate;
    private double minMoney;

    /**
     * No constructor sets status, statusStr or policyNo; they stay null until their setters run.
     */
    private String status;
    private String statusStr;
    private String policyNo;


    /**
     * Only the type is stored; the beans and strings start null and the numbers start at 0.
     */
    public InsuranceDetailMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    public InsuranceDetailMultipleItem(int itemType, String content) {
        this.itemType = itemType;
    }

    /**
     * Right after construction, only the getter for the bean that was passed in returns non-null;
     * the other two beans stay null.
     */
    public InsuranceDetailMultipleItem(int itemType, InsuranceModleBean modleBean) {
        this.itemType = itemType;
        this.modleBean = modleBean;
    }

    public InsuranceDetailMultipleItem(int itemType, InsuranceModleSectionsBean sectionsBean) {
        this.itemType = itemType;
        this.sectionsBean = sectionsBean;
    }

    public InsuranceDetailMultipleItem(int itemType, InsuranceModleFieldsBean fieldsBean) {
        this.itemType = itemType;
        this.fieldsBean = fieldsBean;
    }

    public InsuranceDetailMultipleItem(int itemType, int poosition) {
        this.itemType = itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public InsuranceModleBean getModleBean() {
        return modleBean;
    }

    public void setModleBean(InsuranceModleBean modleBean) {
        this.modleBean = modleBean;
    }

    public InsuranceModleSectionsBean getSectionsBean() {
        return sectionsBean;
    }

    public void setSectionsBean(InsuranceModleSectionsBean sectionsBean) {
        this.sectionsBean = sectionsBean;
    }

    public InsuranceModleFieldsBean getFieldsBean() {
        return fieldsBean;
    }

    public void setFieldsBean(InsuranceModleFieldsBean fieldsBean) {
        this.fieldsBean = fieldsBean;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(double minMoney) {
        this.minMoney = minMoney;
    }

    public int getPoosition() {
        return poosition;
    }

    public void setPoosition(int poosition) {
        this.poosition = poosition;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    /**
     * Lists every field for debugging; nested beans print through their own toString and nulls
     * print as "null".
     */
    @Override
    public String toString() {
        return "InsuranceDetailMultipleItem{" +
                "itemType=" + itemType +
                ", modleBean=" + modleBean +
                ", sectionsBean=" + sectionsBean +
                ", fieldsBean=" + fieldsBean +
                ", productType='" + productType + '\'' +
                ", poosition=" + poosition +
                ", rate=" + rate +
                ", minMoney=" + minMoney +
                ", status='" + status + '\'' +
                ", statusStr='" + statusStr + '\'' +
                ", policyNo='" + policyNo + '\'' +
                '}';
    }
}
