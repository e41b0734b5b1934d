package com.android.treasurepool;

import com.sydetor.jubaochi.common.util.TitleBarManager;

/**
 * The title bar helper of the older screens: the same bar the rest of the app sets up through
 * {@link TitleBarManager}.
 */
public final class AppUI {

    private AppUI() {
    }

    public static TitleBarManager getInstance() {
        return TitleBarManager.getInstance();
    }
}
