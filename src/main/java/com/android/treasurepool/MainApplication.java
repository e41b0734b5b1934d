package com.android.treasurepool;

import android.content.Context;

import com.fenvofen.hiyees.entity.UserInfoBean;

/**
 * The older classes' view of the application: the running application is
 * {@link com.sydetor.jubaochi.common.base.MainApplication}; this holds the statics the older classes read.
 */
public class MainApplication {

    /** The application context, for the older classes' SharedPreferences. */
    public static Context mContext = com.sydetor.jubaochi.common.base.MainApplication.getInstance().getContext();

    /** The signed-in user of the older classes, loaded from and saved to SharedPreferences. */
    public static UserInfoBean userInfo;

    private MainApplication() {
    }

    public static com.sydetor.jubaochi.common.base.MainApplication getInstance() {
        return com.sydetor.jubaochi.common.base.MainApplication.getInstance();
    }
}
