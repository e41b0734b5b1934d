/*
 * Thin wrappers over Android Log and System.out, and each one prints only while the shared isDug
 * flag is true.
 */
package com.fenvofen.hiyees.util;

import android.util.Log;

/**
 * 输出调试日志
 *
 */
public class LogUtil {

    // 当前位true是调试阶段
    public static boolean isDug = true;

    /**
     * When isDug is false, every method here returns without writing anything.
     */
    public static final void i(String tag, String msg) {
        if (isDug) {
            Log.i(tag, msg);
        }
    }

    public static final void e(String tag, String msg) {
        if (isDug) {
            Log.e(tag, msg);
        }
    }

    public static final void w(String tag, String msg) {
        if (isDug) {
            Log.w(tag, msg);
        }
    }

    public static final void v(String tag, String msg) {
        if (isDug) {
            Log.v(tag, msg);
        }
    }

    public static final void d(String tag, String msg) {
        if (isDug) {
            Log.d(tag, msg);
        }
    }

    /**
     * Writes to standard output instead of the Android log, using no tag.
     */
    public static final void print(String message) {
        if (isDug) {
            System.out.println(message);
        }
    }

}
