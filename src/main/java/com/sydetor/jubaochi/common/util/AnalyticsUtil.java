package com.sydetor.jubaochi.common.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 自定义事件统计（友盟）
 */
public class AnalyticsUtil {

    static boolean isStat = true;

    private AnalyticsUtil() {
    }

    /**
     * @param ctx     上下文
     * @param eventId 统计后台设置的自定义事件ID
     * @param name    自定义事件名（用来标识该事件）
     */
    public static void onEvent(Context ctx, String eventId, String name) {
        if (isStat)
            MobclickAgent.onEvent(ctx, eventId, name);
    }
}
