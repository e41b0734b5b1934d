package com.fenvofen.hiyees.util;

import android.content.Context;

/** Screen facts for the older screens. */
public class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    /** The screen width in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
