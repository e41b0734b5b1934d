// Stand-in for Tencent X5 / TBS SDK (com.tencent.smtt.sdk): no X5 core is downloaded; pages run in the system WebView, so the core counts as ready once preInit is called.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private static boolean downloadWithoutWifi;
    private static boolean coreInited;

    public static void setDownloadWithoutWifi(boolean allowed) {
        downloadWithoutWifi = allowed;
    }

    public static boolean isDownloadWithoutWifi() {
        return downloadWithoutWifi;
    }

    public static boolean isTbsCoreInited() {
        return coreInited;
    }

    /** Reports ready at once; isX5Core is false as the system WebView does the work. */
    public static void preInit(Context context, PreInitCallback callback) {
        coreInited = true;
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
