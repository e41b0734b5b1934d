package com.sydetor.jubaochi.common.util;

/**
 * 时间工具，与 {@link TimeUtil} 同一套实现
 */
public class TimeUtils extends TimeUtil {

    private TimeUtils() {
    }
}
