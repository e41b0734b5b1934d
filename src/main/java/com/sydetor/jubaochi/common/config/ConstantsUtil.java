/*
 * Holds the app's file directory path, copied at class load from WeChatApiConfig.treasurePoolDir.
 */
package com.sydetor.jubaochi.common.config;

import com.sydetor.jubaochi.common.account.WeChatApiConfig;

/**
 * 常量
 */
public class ConstantsUtil {

    /** 应用文件目录（以 "/" 结尾），与 WeChatApiConfig.treasurePoolDir 相同 */
    public static final String SDCARD_PATH = WeChatApiConfig.treasurePoolDir;

    private ConstantsUtil() {
    }
}
