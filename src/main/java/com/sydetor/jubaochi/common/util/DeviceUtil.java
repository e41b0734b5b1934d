/*
 * Reads device identity: the ANDROID_ID through the application context's content resolver and the
 * trimmed Build.MODEL, each returning "" instead of null.
 */
package com.sydetor.jubaochi.common.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.sydetor.jubaochi.common.base.MainApplication;

/**
 * 设备信息
 */
public class DeviceUtil {

    protected DeviceUtil() {
    }

    /**
     * 设备的 ANDROID_ID，取不到时返回 ""
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        // MainApplication must already be initialised, because its context supplies the content
        // resolver.
        String id = Settings.Secure.getString(
                MainApplication.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 设备型号
     */
    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim();
    }
}
