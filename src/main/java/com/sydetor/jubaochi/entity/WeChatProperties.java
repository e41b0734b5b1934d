/*
 * Holds nine string settings: an api key, app id and mch id for a pc group and again for an app
 * group, plus a token URL, a user info URL and a grant type. Each setter stores its argument as
 * given, each getter returns it, and toString prints all nine in quotes.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the field set changes the derived
 * version id.
 */
public class WeChatProperties implements Serializable {
    /**
     * The pc and app groups are independent: nothing falls back from one to the other, so an unset
     * appMchId stays null even when pcMchId is set.
     */
    private String pcApiKey;

    private String pcAppId;

    private String pcMchId;

    private String appApiKey;

    private String appAppId;

    private String appMchId;

    /**
     * These last three settings are not split into pc and app groups.
     */
    private String tokenUrl;

    private String wechatUserInfoUrl;

    private String grantType;

    public String getPcApiKey() {
        return pcApiKey;
    }

    public void setPcApiKey(String pcApiKey) {
        this.pcApiKey = pcApiKey;
    }

    public String getPcAppId() {
        return pcAppId;
    }

    public void setPcAppId(String pcAppId) {
        this.pcAppId = pcAppId;
    }

    public String getPcMchId() {
        return pcMchId;
    }

    public void setPcMchId(String pcMchId) {
        this.pcMchId = pcMchId;
    }

    public String getAppApiKey() {
        return appApiKey;
    }

    public void setAppApiKey(String appApiKey) {
        this.appApiKey = appApiKey;
    }

    public String getAppAppId() {
        return appAppId;
    }

    public void setAppAppId(String appAppId) {
        this.appAppId = appAppId;
    }

    public String getAppMchId() {
        return appMchId;
    }

    public void setAppMchId(String appMchId) {
        this.appMchId = appMchId;
    }

    public String getTokenUrl() {
        return tokenUrl;
    }

    public void setTokenUrl(String tokenUrl) {
        this.tokenUrl = tokenUrl;
    }

    public String getWechatUserInfoUrl() {
        return wechatUserInfoUrl;
    }

    public void setWechatUserInfoUrl(String wechatUserInfoUrl) {
        this.wechatUserInfoUrl = wechatUserInfoUrl;
    }

    public String getGrantType() {
        return grantType;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    /**
     * Prints every field in single quotes, so an unset field shows as 'null'.
     */
    @Override
    public String toString() {
        return "WeChatProperties{" +
                "pcApiKey='" + pcApiKey + '\'' +
                ", pcAppId='" + pcAppId + '\'' +
                ", pcMchId='" + pcMchId + '\'' +
                ", appApiKey='" + appApiKey + '\'' +
                ", appAppId='" + appAppId + '\'' +
                ", appMchId='" + appMchId + '\'' +
                ", tokenUrl='" + tokenUrl + '\'' +
                ", wechatUserInfoUrl='" + wechatUserInfoUrl + '\'' +
                ", grantType='" + grantType + '\'' +
                '}';
    }
}
