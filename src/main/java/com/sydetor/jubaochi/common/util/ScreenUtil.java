/*
 * Returns the screen width in pixels by passing MainApplication's context to DensityUtil.getWidth.
 */
package com.sydetor.jubaochi.common.util;

import com.sydetor.jubaochi.common.base.MainApplication;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth() {
        return DensityUtil.getWidth(MainApplication.getInstance().getContext());
    }
}
