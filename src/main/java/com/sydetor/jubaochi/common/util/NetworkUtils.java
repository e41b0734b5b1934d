/*
 * Reports connectivity from ConnectivityManager's active NetworkInfo: whether a network is
 * connected, whether it is WiFi, and a coarse NetworkType. isConnected and getNetworkType use
 * MainApplication's context, while isWifi uses the caller's. A null context or a missing
 * ConnectivityManager counts as no network.
 */
package com.sydetor.jubaochi.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.sydetor.jubaochi.common.base.MainApplication;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * NETWORK_NO means no connected network; NETWORK_UNKNOWN means connected, but with a type or
     * subtype the switches below do not map.
     */
    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    private NetworkUtils() {
    }

    /**
     * 网络是否可用（当前有已连上的网络）
     */
    public static boolean isAvailableByPing() {
        // No ping is sent; this is the same check as isConnected.
        return isConnected();
    }

    /**
     * 是否有已连上的网络
     */
    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo(MainApplication.getInstance().getContext());
        return info != null && info.isConnected();
    }

    /**
     * 当前是否连着 WiFi
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前网络类型
     */
    public static NetworkType getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo(MainApplication.getInstance().getContext());
        // Both isAvailable and isConnected are required, so a network that is still connecting
        // reports NETWORK_NO.
        if (info == null || !info.isAvailable() || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                // Cellular connections are graded by their radio subtype.
                return getMobileType(info.getSubtype());
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    private static NetworkType getMobileType(int subtype) {
        switch (subtype) {
            // EDGE maps to 2G, HSPAP to 3G and LTE to 4G; NR and any other subtype not listed here
            // fall through to NETWORK_UNKNOWN.
            case TelephonyManager.NETWORK_TYPE_GSM:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.NETWORK_3G;
            // IWLAN is counted as 4G along with LTE.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.NETWORK_4G;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /**
     * getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission; the annotation only silences
     * the lint check.
     */
    @SuppressLint("MissingPermission")
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
