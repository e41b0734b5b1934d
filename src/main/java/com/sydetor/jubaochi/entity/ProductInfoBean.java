/*
 * Carries one product record as a flat bean: private fields for status, ownership, pricing,
 * images, names, links and sort or marker values, each reached through a getter and setter pair
 * that returns or stores the field unchanged, plus a toString that prints every field in
 * declaration order. No method checks or converts a value, so what one caller sets is exactly what
 * the next caller reads. Ids and the two rates are primitives, while fees, rate limits and markers
 * such as soldOut and isNewProduct are kept as strings.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives a version id from the
 * class members; adding, removing or retyping a field changes that id, and earlier serialized
 * forms then fail to read back.
 */
public class ProductInfoBean implements Serializable {

    /**
     * Like the other int fields, this is 0 until set, so an unset id and an id of 0 look the same
     * to callers.
     */
    private int id;
    //状态
    private int isValid;
    //用户id
    private int userId;
    //产品id
    private int productId;
    //产品分类
    private String productCategory;
    //产品类型
    private String productType;
    //费率
    private double insuranceRate;
    //最低保费
    private String minInsuranceFee;
    /**
     * The four audit values are plain strings, so times are kept in whatever text form the caller
     * supplies and are never parsed or ordered here.
     */
    private String createBy;
    private String createTime;
    private String changeBy;
    private String changeTime;
    //市场费率
    private double marketRate;
    //产品图片
    private String pictureUrl;
    //产品描述
    private String describe;

    /**
     * Kept independent of shortName, fullName and companyShortName; nothing in this class derives
     * one name from another.
     */
    private String productName;

    /**
     * Free text; no set of allowed states is enforced by this class.
     */
    private String actionState;
    /**
     * Unlike insuranceRate and marketRate, which are doubles, both limits are text, so checking a
     * rate against the range needs parsing first, for example "0.05" becomes 0.05 before it is
     * compared with insuranceRate.
     */
    private String rateUpperLimit;  //费率范围上限
    /**
     * Nothing here keeps the lower limit at or below the upper one, and either may be null.
     */
    private String rateLowerLimit;  //费率范围下限
    /**
     * One of three minimum amount strings, with minInsuranceFee and minFee; each is set on its own
     * and none is kept equal to another.
     */
    private String minPremium;
    //产品 logo
    private String logoUrl;
    //产品code
    private String productCode;
    //最低投保费
    private String minFee;
    //保险公司id
    private int insurerId;
    //图标地址
    private String iconUrl;
    //专用图片
    private String jbcPictureUrl;
    //简称
    private String shortName;

    /**
     * htmlUrl, h5Url and mainPage are separate link strings; none is filled in from another.
     */
    private String htmlUrl;
    private String h5Url;
    //提示
    private String tip;
    //排序
    private String orderBy;
    /**
     * A string rather than a boolean, so null, an empty string and any text are all storable; the
     * meaning of each value is left to callers.
     */
    private String isInterface;
    //标识是否是新品
    private String isNewProduct;
    //专用label图片
    private String labelUrl;
    /**
     * Stored as text with no allowed values checked, like isInterface and isOp.
     */
    private String isMax;
    //是否下架
    private String soldOut;
    //公司简称
    private String companyShortName;
    //全称
    private String fullName;
    /**
     * Another free-text marker; it is printed by toString but never read by any other method here.
     */
    private String isOp;
    //保险公司
    private String insurer;
    //落地页
    private String mainPage;



    /**
     * Lists every field in declaration order, so a field added to the class appears in the output
     * only when it is also added to the string below.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null
        // productCategory prints as productCategory='null' while an unset id prints as id=0.
        return "ProductInfoBean{" +
                "id=" + id +
                ", isValid=" + isValid +
                ", userId=" + userId +
                ", productId=" + productId +
                ", productCategory='" + productCategory + '\'' +
                ", productType='" + productType + '\'' +
                ", insuranceRate=" + insuranceRate +
                ", minInsuranceFee='" + minInsuranceFee + '\'' +
                ", createBy='" + createBy + '\'' +
                ", createTime='" + createTime + '\'' +
                ", changeBy='" + changeBy + '\'' +
                ", changeTime='" + changeTime + '\'' +
                ", marketRate=" + marketRate +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", describe='" + describe + '\'' +
                ", productName='" + productName + '\'' +
                ", actionState='" + actionState + '\'' +
                ", rateUpperLimit='" + rateUpperLimit + '\'' +
                ", rateLowerLimit='" + rateLowerLimit + '\'' +
                ", minPremium='" + minPremium + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", productCode='" + productCode + '\'' +
                ", minFee='" + minFee + '\'' +
                ", insurerId=" + insurerId +
                ", iconUrl='" + iconUrl + '\'' +
                ", jbcPictureUrl='" + jbcPictureUrl + '\'' +
                ", shortName='" + shortName + '\'' +
                ", htmlUrl='" + htmlUrl + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", tip='" + tip + '\'' +
                ", orderBy='" + orderBy + '\'' +
                ", isInterface='" + isInterface + '\'' +
                ", isNewProduct='" + isNewProduct + '\'' +
                ", labelUrl='" + labelUrl + '\'' +
                ", isMax='" + isMax + '\'' +
                ", soldOut='" + soldOut + '\'' +
                ", companyShortName='" + companyShortName + '\'' +
                ", fullName='" + fullName + '\'' +
                ", isOp='" + isOp + '\'' +
                ", insurer='" + insurer + '\'' +
                ", mainPage='" + mainPage + '\'' +
                '}';
    }

    /**
     * Each accessor below reads or assigns the field directly, with no copy, check or conversion;
     * JavaBeans naming turns getIsValid and setIsValid into a property named isValid.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Held as a double, so a rate such as 0.1 is stored as a binary approximation; any rounding
     * for display or money is left to callers.
     */
    public double getInsuranceRate() {
        return insuranceRate;
    }

    public void setInsuranceRate(double insuranceRate) {
        this.insuranceRate = insuranceRate;
    }

    public String getMinInsuranceFee() {
        return minInsuranceFee;
    }

    public void setMinInsuranceFee(String minInsuranceFee) {
        this.minInsuranceFee = minInsuranceFee;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getChangeBy() {
        return changeBy;
    }

    public void setChangeBy(String changeBy) {
        this.changeBy = changeBy;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    /**
     * Kept apart from insuranceRate; no method relates the market rate to the product's own rate.
     */
    public double getMarketRate() {
        return marketRate;
    }

    public void setMarketRate(double marketRate) {
        this.marketRate = marketRate;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getActionState() {
        return actionState;
    }

    public void setActionState(String actionState) {
        this.actionState = actionState;
    }

    /**
     * Returns the raw text, which may be null if no setter ran.
     */
    public String getRateUpperLimit() {
        return rateUpperLimit;
    }

    public void setRateUpperLimit(String rateUpperLimit) {
        this.rateUpperLimit = rateUpperLimit;
    }

    public String getRateLowerLimit() {
        return rateLowerLimit;
    }

    public void setRateLowerLimit(String rateLowerLimit) {
        this.rateLowerLimit = rateLowerLimit;
    }

    public String getMinPremium() {
        return minPremium;
    }

    public void setMinPremium(String minPremium) {
        this.minPremium = minPremium;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getMinFee() {
        return minFee;
    }

    public void setMinFee(String minFee) {
        this.minFee = minFee;
    }

    /**
     * The numeric insurerId and the insurer text are set separately, so nothing stops them from
     * naming different insurers.
     */
    public int getInsurerId() {
        return insurerId;
    }

    public void setInsurerId(int insurerId) {
        this.insurerId = insurerId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getJbcPictureUrl() {
        return jbcPictureUrl;
    }

    public void setJbcPictureUrl(String jbcPictureUrl) {
        this.jbcPictureUrl = jbcPictureUrl;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    /**
     * JavaBeans naming turns getH5Url into a property named h5Url, matching the field name.
     */
    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Stored as text, so if it is used as a sort key, string order places "10" before "9".
     */
    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getIsInterface() {
        return isInterface;
    }

    public void setIsInterface(String isInterface) {
        this.isInterface = isInterface;
    }

    public String getIsNewProduct() {
        return isNewProduct;
    }

    public void setIsNewProduct(String isNewProduct) {
        this.isNewProduct = isNewProduct;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public String getIsMax() {
        return isMax;
    }

    public void setIsMax(String isMax) {
        this.isMax = isMax;
    }

    /**
     * A string marker, not a boolean; an unset value reads back as null.
     */
    public String getSoldOut() {
        return soldOut;
    }

    public void setSoldOut(String soldOut) {
        this.soldOut = soldOut;
    }

    public String getCompanyShortName() {
        return companyShortName;
    }

    public void setCompanyShortName(String companyShortName) {
        this.companyShortName = companyShortName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIsOp() {
        return isOp;
    }

    public void setIsOp(String isOp) {
        this.isOp = isOp;
    }

    public String getInsurer() {
        return insurer;
    }

    public void setInsurer(String insurer) {
        this.insurer = insurer;
    }

    /**
     * The last accessor pair; it stores the reference as given.
     */
    public String getMainPage() {
        return mainPage;
    }

    public void setMainPage(String mainPage) {
        this.mainPage = mainPage;
    }
}
