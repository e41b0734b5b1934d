/*
 * Plain holder for one entry of a function list. It carries a display name, an image URL, a
 * weight, an H5 link, Android and iOS package links, a validity number and a boolean flag. Unlike
 * the insurance beans it is not Serializable. Its int fields start at 0 and flag starts at false
 * until set. Nothing here sorts by columnWeight or filters on isValid; callers decide that.
 */
package com.sydetor.jubaochi.entity;

public class MainFunctionBean {
    private int id;
    private String columnName;
    private String imgUrl;
    /**
     * Only carried as an int; this class does no ordering with it.
     */
    private int columnWeight;
    private String h5Url;
    private String packageAndroidUrl;
    private String packageIosUrl;
    /**
     * An int rather than a boolean, so the codes meaning valid or not are defined outside this
     * class.
     */
    private int isValid;
    /**
     * Read through isFlag, so the JavaBeans property is named flag; only its setter and toString
     * touch it besides that getter.
     */
    private boolean flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getColumnWeight() {
        return columnWeight;
    }

    public void setColumnWeight(int columnWeight) {
        this.columnWeight = columnWeight;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getPackageAndroidUrl() {
        return packageAndroidUrl;
    }

    public void setPackageAndroidUrl(String packageAndroidUrl) {
        this.packageAndroidUrl = packageAndroidUrl;
    }

    public String getPackageIosUrl() {
        return packageIosUrl;
    }

    public void setPackageIosUrl(String packageIosUrl) {
        this.packageIosUrl = packageIosUrl;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "MainFunctionBean{" +
                "id=" + id +
                ", columnName='" + columnName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", columnWeight=" + columnWeight +
                ", h5Url='" + h5Url + '\'' +
                ", packageAndroidUrl='" + packageAndroidUrl + '\'' +
                ", packageIosUrl='" + packageIosUrl + '\'' +
                ", isValid=" + isValid +
                ", flag=" + flag +
                '}';
    }
}
