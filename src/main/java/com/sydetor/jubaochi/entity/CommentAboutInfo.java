/*
 * Nine string fields describing the device and app for a feedback submission, with plain accessors
 * and a toString that prints all of them. The class gathers nothing itself. Values from
 * DeviceInfoUtils, such as getDeviceIdIMEI or getAppVersionName, can be null, and every field
 * accepts null.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * Device and app facts sent along with a feedback submission.
 */
public class CommentAboutInfo implements Serializable {

    /**
     * May hold null, which getDeviceIdIMEI returns when the IMEI cannot be read.
     */
    private String deviceId;
    private String appVersion;
    /**
     * networkType and operator are independent strings; nothing here derives one from the other.
     */
    private String networkType;
    private String operator;
    private String mobileName;
    private String mobileType;
    private String systemVersion;
    /**
     * Login address and mobile are strings with no format check.
     */
    private String userLoginAddress;
    /**
     * Spelled with a lower-case m in the field and in its getter and setter.
     */
    private String userLoginmobile;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getMobileName() {
        return mobileName;
    }

    public void setMobileName(String mobileName) {
        this.mobileName = mobileName;
    }

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getUserLoginAddress() {
        return userLoginAddress;
    }

    public void setUserLoginAddress(String userLoginAddress) {
        this.userLoginAddress = userLoginAddress;
    }

    public String getUserLoginmobile() {
        return userLoginmobile;
    }

    public void setUserLoginmobile(String userLoginmobile) {
        this.userLoginmobile = userLoginmobile;
    }

    @Override
    public String toString() {
        // Every field prints quoted, so a missing version shows as appVersion='null'.
        return "CommentAboutInfo{" +
            "deviceId='" + deviceId + '\'' +
            ", appVersion='" + appVersion + '\'' +
            ", networkType='" + networkType + '\'' +
            ", operator='" + operator + '\'' +
            ", mobileName='" + mobileName + '\'' +
            ", mobileType='" + mobileType + '\'' +
            ", systemVersion='" + systemVersion + '\'' +
            ", userLoginAddress='" + userLoginAddress + '\'' +
            ", userLoginmobile='" + userLoginmobile + '\'' +
            '}';
    }
}
