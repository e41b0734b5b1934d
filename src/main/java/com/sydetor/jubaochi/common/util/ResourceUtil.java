/*
 * Looks up string resources through MainApplication's context, so callers need no Context of their
 * own.
 */
package com.sydetor.jubaochi.common.util;

import com.sydetor.jubaochi.common.base.MainApplication;

/**
 * 读取应用资源
 */
public class ResourceUtil {

    protected ResourceUtil() {
    }

    public static String getString(int resId) {
        return MainApplication.getInstance().getContext().getString(resId);
    }
}
