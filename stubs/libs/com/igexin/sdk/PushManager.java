// Stand-in for Getui push SDK (com.igexin.sdk): no push service; remembers that it was started.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private Context context;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        this.context = context;
    }

    public synchronized boolean isInitialized() {
        return context != null;
    }
}
