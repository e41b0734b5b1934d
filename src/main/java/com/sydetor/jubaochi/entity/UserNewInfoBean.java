/*
 * Holds the user's profile strings and four binding flags as plain values with getters and
 * setters; nothing is checked or derived. On a new instance every flag is false and every String
 * is null, so a bean filled from incomplete data reads as having no bindings. The boolean getters
 * use the is prefix, so a JavaBeans mapper sees the properties as bindMobile, bindOtherLogin,
 * bindPassword and bindPayPwd.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * Profile of the signed-in user and which sign-in methods are bound to the account.
 */
public class UserNewInfoBean implements Serializable {

    private int id;
    private String userName;
    /**
     * A String rather than a number, so leading zeros or a country prefix are kept exactly as
     * given.
     */
    private String mobile;
    private String weChat;
    private String companyName;
    private String address;
    private String headImage;
    private String userStatus;
    /**
     * Each of the four flags defaults to false. A flag absent from the source data therefore reads
     * as not bound rather than unknown.
     */
    private boolean bindMobile;
    private boolean bindOtherLogin;
    private boolean bindPassword;
    private boolean bindPayPwd;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public boolean isBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    public boolean isBindOtherLogin() {
        return bindOtherLogin;
    }

    public void setBindOtherLogin(boolean bindOtherLogin) {
        this.bindOtherLogin = bindOtherLogin;
    }

    public boolean isBindPassword() {
        return bindPassword;
    }

    public void setBindPassword(boolean bindPassword) {
        this.bindPassword = bindPassword;
    }

    public boolean isBindPayPwd() {
        return bindPayPwd;
    }

    public void setBindPayPwd(boolean bindPayPwd) {
        this.bindPayPwd = bindPayPwd;
    }

    @Override
    public String toString() {
        // Includes every field, the mobile number and address among them, so printing this bean
        // writes out the whole profile.
        return "UserNewInfoBean{" +
            "id=" + id +
            ", userName='" + userName + '\'' +
            ", mobile='" + mobile + '\'' +
            ", weChat='" + weChat + '\'' +
            ", companyName='" + companyName + '\'' +
            ", address='" + address + '\'' +
            ", headImage='" + headImage + '\'' +
            ", userStatus='" + userStatus + '\'' +
            ", bindMobile=" + bindMobile +
            ", bindOtherLogin=" + bindOtherLogin +
            ", bindPassword=" + bindPassword +
            ", bindPayPwd=" + bindPayPwd +
            '}';
    }
}
