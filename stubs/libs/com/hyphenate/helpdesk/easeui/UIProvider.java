// Stand-in for Easemob / Hyphenate helpdesk UI kit (com.hyphenate.helpdesk.easeui): remembers that the UI kit was set up.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

public class UIProvider {

    private static final UIProvider INSTANCE = new UIProvider();
    private Context context;

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return true;
    }

    public synchronized boolean isInited() {
        return context != null;
    }
}
