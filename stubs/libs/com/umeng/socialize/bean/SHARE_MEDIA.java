// Stand-in for Umeng share (com.umeng.socialize.bean): share platforms, with the package of the app each needs.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    EMAIL(null);

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /** Package of the client app, or null where any app handling the content will do (EMAIL). */
    public String getAppPackage() {
        return appPackage;
    }
}
