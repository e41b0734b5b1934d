// Stand-in for Baidu map SDK (com.baidu.mapapi): nothing to set up; remembers that initialize was called.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
