/*
 * Holds the app-wide debug flag, false until AppUtils.syncIsDebug sets it from the package's
 * debuggable flag.
 */
package com.sydetor.jubaochi.common.util;

/**
 * 应用级通用状态，调试开关由 {@link AppUtils#syncIsDebug(android.content.Context)} 在启动时同步
 */
public class CommonUtils {

    private static volatile boolean debug = false;

    private CommonUtils() {
    }

    /**
     * 当前安装包是否为可调试（debug）包
     */
    public static boolean isDebug() {
        return debug;
    }

    static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
