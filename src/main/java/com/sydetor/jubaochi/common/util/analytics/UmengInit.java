/*
 * Gives app startup a single init call that forwards to UmengConfig.init.
 */
package com.sydetor.jubaochi.common.util.analytics;

import com.sydetor.jubaochi.common.util.umeng.UmengConfig;

/**
 * 友盟（统计、分享、推送）初始化入口，应用启动时调用
 */
public class UmengInit {

    private UmengInit() {
    }

    public static void init() {
        UmengConfig.init();
    }
}
