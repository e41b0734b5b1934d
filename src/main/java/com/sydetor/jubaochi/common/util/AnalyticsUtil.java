package com.sydetor.jubaochi.common.util;

import com.fenvofen.hiyees.util.Statistics;

/**
 * 自定义事件统计，onEvent(context, eventId, name) 沿用 {@link Statistics} 的实现
 */
public class AnalyticsUtil extends Statistics {

    private AnalyticsUtil() {
    }
}
