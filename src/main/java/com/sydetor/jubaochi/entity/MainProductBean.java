/*
 * Serializable holder for one product entry: id, summary texts, minimum rate and premium, a count,
 * image addresses, warning text, name, type codes and a description URL. Every value except the
 * int id is a String stored exactly as set, so rates and amounts must be parsed by callers. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and any field change
 * breaks reading previously serialized instances.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

public class MainProductBean implements Serializable{

    private int id;
    private String summaryMain;  //产品概要
    /**
     * Kept as text, so its scale is fixed by whatever supplies the data rather than by this class.
     */
    private String minPolicyRate;// 保费费率
    private String minPolicyPay; //最小保費金額
    /**
     * A count held as a String, with no conversion or range check here.
     */
    private String num; //年索赔次数
    private String smImg; //小图片地址
    private String summaryDetail; //产品特色
    private String warning; //特别提示
    private String imgAddress; //图片地址
    private String productName; //产品名称
    /**
     * productType and type are separate fields; nothing in this class relates one to the other.
     */
    private String productType; //产品类型
    /**
     * The setter accepts any String, so values other than the two listed codes are stored without
     * complaint.
     */
    private String type; //W 免费、F收费
    private String productDescription; //产品描述  产品介绍URL

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSummaryMain() {
        return summaryMain;
    }

    public void setSummaryMain(String summaryMain) {
        this.summaryMain = summaryMain;
    }

    public String getMinPolicyRate() {
        return minPolicyRate;
    }

    public void setMinPolicyRate(String minPolicyRate) {
        this.minPolicyRate = minPolicyRate;
    }

    public String getMinPolicyPay() {
        return minPolicyPay;
    }

    public void setMinPolicyPay(String minPolicyPay) {
        this.minPolicyPay = minPolicyPay;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSmImg() {
        return smImg;
    }

    public void setSmImg(String smImg) {
        this.smImg = smImg;
    }

    public String getSummaryDetail() {
        return summaryDetail;
    }

    public void setSummaryDetail(String summaryDetail) {
        this.summaryDetail = summaryDetail;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public String getImgAddress() {
        return imgAddress;
    }

    public void setImgAddress(String imgAddress) {
        this.imgAddress = imgAddress;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    /**
     * Lists every field as name='value' except id, which is printed bare as a number. With id 3
     * and nothing else set, the output begins MainProductBean{id=3, summaryMain='null'.
     */
    @Override
    public String toString() {
        return "MainProductBean{" +
                "id=" + id +
                ", summaryMain='" + summaryMain + '\'' +
                ", minPolicyRate='" + minPolicyRate + '\'' +
                ", minPolicyPay='" + minPolicyPay + '\'' +
                ", num='" + num + '\'' +
                ", smImg='" + smImg + '\'' +
                ", summaryDetail='" + summaryDetail + '\'' +
                ", warning='" + warning + '\'' +
                ", imgAddress='" + imgAddress + '\'' +
                ", productName='" + productName + '\'' +
                ", productType='" + productType + '\'' +
                ", type='" + type + '\'' +
                ", productDescription='" + productDescription + '\'' +
                '}';
    }
}
