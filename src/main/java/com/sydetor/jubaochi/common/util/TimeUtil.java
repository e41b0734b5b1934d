/*
 * Converts between millisecond timestamps, Dates and text, using yyyy-MM-dd HH:mm:ss in the device
 * locale when no DateFormat is given. A new default formatter is built on each call, and parse
 * failures become -1 or null instead of exceptions. The span helpers return absolute differences
 * in whole units.
 */
package com.sydetor.jubaochi.common.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具，默认格式 yyyy-MM-dd HH:mm:ss
 */
public class TimeUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    protected TimeUtil() {
    }

    private static SimpleDateFormat getDefaultFormat() {
        // Creating a new instance per call means threads never share a SimpleDateFormat, which is
        // not thread-safe.
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
    }

    /**
     * 当前时间，默认格式
     */
    public static String getNowString() {
        return millis2String(System.currentTimeMillis(), getDefaultFormat());
    }

    /**
     * 当前时间，指定格式
     */
    public static String getNowString(final DateFormat format) {
        return millis2String(System.currentTimeMillis(), format);
    }

    public static String millis2String(final long millis, final DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * 时间字符串转毫秒，无法解析时返回 -1
     */
    public static long string2Millis(final String time, final DateFormat format) {
        // Null text returns -1 without parsing.
        if (time == null) {
            return -1;
        }
        try {
            // DateFormat.parse reads from the start of the text and may leave trailing characters
            // unused. Only text that cannot be parsed from the beginning fails.
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 时间字符串转 Date，无法解析时返回 null
     */
    public static Date string2Date(final String time, final DateFormat format) {
        if (time == null) {
            return null;
        }
        try {
            return format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String date2String(final Date date) {
        return date2String(date, getDefaultFormat());
    }

    public static String date2String(final Date date, final DateFormat format) {
        return format.format(date);
    }

    public static Date millis2Date(final long millis) {
        return new Date(millis);
    }

    /**
     * 两个毫秒时间相差多少，取绝对值，按 unit（毫秒数，例如 86400000 表示天）换算
     */
    public static long getTimeSpan(final long millis1, final long millis2, final int unit) {
        // Integer division truncates; for example, 90000000 ms with a unit of 86400000 gives 1. A
        // unit of 0 throws ArithmeticException.
        return Math.abs(millis1 - millis2) / unit;
    }

    /**
     * 给定时间（默认格式）与当前时间相差多少，取绝对值，按 unit 换算，无法解析时返回 -1
     */
    public static long getTimeSpanByNow(final String time, final int unit) {
        // Only the default pattern is accepted here; -1 from string2Millis is passed on as
        // unparseable.
        long millis = string2Millis(time, getDefaultFormat());
        if (millis == -1) {
            return -1;
        }
        return getTimeSpan(System.currentTimeMillis(), millis, unit);
    }
}
