/*
 * Adds error, debug and info methods that pass to the inherited e, d and i, turning a null message
 * into "null" with String.valueOf.
 */
package com.sydetor.jubaochi.common.util;

/**
 * 输出调试日志。e/d/v/i 沿用 {@link com.fenvofen.hiyees.util.LogUtil}，这里补上 error/debug/info 的写法
 */
public class LogUtil extends com.fenvofen.hiyees.util.LogUtil {

    public static void error(String tag, String msg) {
        e(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, String.valueOf(msg));
    }
}
