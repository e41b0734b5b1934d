/*
 * Builds the two WeChat login request addresses and holds shared settings, chiefly the app's file
 * directory. The token address carries the app id, the secret and the authorization code as query
 * parameters. The user-info address adds the token and openid to a server path taken from ApiUrls.
 */
package com.sydetor.jubaochi.common.account;

import android.content.Context;
import android.os.Environment;

import com.sydetor.jubaochi.common.base.MainApplication;

import java.io.File;

/**
 * 微信登录接口地址和应用公共配置（应用文件目录、日期选择器记住的日期）
 */
public class WeChatApiConfig {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private static final String WX_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";

    /**
     * 应用文件目录（以 "/" 结尾）：下载的保单、安装包、安装日志都放在这里
     */
    public static final String treasurePoolDir = getTreasurePoolDir();

    /** 日期选择器记住的年，0 表示没有，使用当前日期 */
    public static int lastErrorCode;
    /** 日期选择器记住的月（1 - 12） */
    public static int lastResultCode;
    /** 日期选择器记住的日（1 - 31） */
    public static int cachedPageIndex;
    /** 日期选择器记住的时 */
    public static int cachedPageSize;
    /** 日期选择器记住的分 */
    public static int refreshCounter;
    /** 日期选择器记住的秒 */
    public static int syncCounter;

    private WeChatApiConfig() {
    }

    /**
     * 用微信授权 code 换取 access_token 和 openid 的地址
     */
    public static String getCodeRequest(String code) {
        return WX_ACCESS_TOKEN_URL + "?appid=" + WX_APP_ID + "&secret=" + WX_APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code";
    }

    /**
     * 用 access_token 和 openid 在服务器登录并取得用户信息的地址
     */
    public static String getUserInfo(String accessToken, String openId) {
        return ApiUrls.WECHAT_USER_INFO_URL + "?access_token=" + accessToken + "&openid=" + openId;
    }

    /**
     * Runs once, when the class is first loaded, to set treasurePoolDir, which stays fixed
     * afterwards. It tries the app's external files directory, then the internal files directory,
     * then a treasurepool folder at the external storage root. The result always ends in a
     * separator, e.g. ".../files/".
     */
    private static String getTreasurePoolDir() {
        Context context = MainApplication.getInstance().getContext();
        File dir = null;
        if (context != null) {
            dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), "treasurepool");
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
