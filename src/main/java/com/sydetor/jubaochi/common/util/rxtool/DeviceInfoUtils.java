/*
 * Static lookups of device and app facts from a Context or the Build constants. They share no
 * state, so any call order works. Lookups that can fail give null instead of throwing.
 */
package com.sydetor.jubaochi.common.util.rxtool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备与应用信息（意见反馈时随反馈一起提交）
 */
public class DeviceInfoUtils {

    /**
     * Private, so the class cannot be instantiated.
     */
    private DeviceInfoUtils() {
    }

    /**
     * 设备IMEI，没有读取手机状态权限或取不到时返回 null
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceIdIMEI(Context context) {
        // A missing TelephonyManager, or a SecurityException from getDeviceId such as when the
        // phone state permission is absent, ends in null.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * 应用版本名，取不到时返回 null
     */
    public static String getAppVersionName(Context context) {
        try {
            // Reads the app's own package with flags 0; NameNotFoundException becomes null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 运营商名称，例如 "中国移动"
     */
    public static String getNetworkOperatorName(Context context) {
        // Null only when the telephony service is absent; no exception is caught here.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getNetworkOperatorName();
    }

    /**
     * 手机品牌
     */
    public static String getBuildBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getBuildBrandModel() {
        return Build.MODEL;
    }
}
