package com.fenvofen.hiyees.util;

import android.content.Context;

import com.baidu.mobstat.StatService;

/**
 * 百度统计
 *
 */
public class Statistics {
    static boolean isStat = true;

    /**
     * @param ctx     上下文
     * @param eventId 百度统计后台设置的自定义事件ID
     * @param name    自定义事件名（用来标识该事件）
     */
    public static void onEvent(Context ctx,
                               String eventId, String name) {
        if (isStat)
            StatService.onEvent(ctx, eventId, name, 1);
    }
}
