/*
 * Converts dp to px with the given context's display density, rounding to the nearest pixel.
 */
package com.sydetor.jubaochi.common.util;

import android.content.Context;

/**
 * 设备显示相关换算
 */
public class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
