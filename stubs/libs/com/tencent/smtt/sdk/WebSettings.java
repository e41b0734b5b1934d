// Stand-in for Tencent X5 / TBS WebView (com.tencent.smtt.sdk): settings of the X5 WebView, handed on to the android.webkit.WebSettings of the system WebView inside it.
package com.tencent.smtt.sdk;

import android.os.Build;

public class WebSettings {

    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;

    public enum RenderPriority {
        NORMAL, HIGH, LOW
    }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    @SuppressWarnings("deprecation")
    public void setRenderPriority(RenderPriority priority) {
        settings.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(priority.name()));
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    public void setDomStorageEnabled(boolean flag) {
        settings.setDomStorageEnabled(flag);
    }

    public void setDatabaseEnabled(boolean flag) {
        settings.setDatabaseEnabled(flag);
    }

    @SuppressWarnings("deprecation")
    public void setDatabasePath(String databasePath) {
        settings.setDatabasePath(databasePath);
    }

    /** The system WebView keeps no application cache since API 33; there this does nothing. */
    @SuppressWarnings("deprecation")
    public void setAppCachePath(String appCachePath) {
        if (Build.VERSION.SDK_INT < 33) {
            settings.setAppCachePath(appCachePath);
        }
    }

    /** The system WebView keeps no application cache since API 33; there this does nothing. */
    @SuppressWarnings("deprecation")
    public void setAppCacheEnabled(boolean flag) {
        if (Build.VERSION.SDK_INT < 33) {
            settings.setAppCacheEnabled(flag);
        }
    }
}
