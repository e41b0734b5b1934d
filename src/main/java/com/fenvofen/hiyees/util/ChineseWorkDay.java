package com.fenvofen.hiyees.util;

import java.util.Calendar;
import java.util.Date;

/** Times of day around a given moment (whether the day is a working day is asked of the server). */
public class ChineseWorkDay {

    private final Date date;

    public ChineseWorkDay(Date date) {
        this.date = date;
    }

    /** True when the moment lies between beginHour:beginMinute (inclusive) and endHour:endMinute (exclusive). */
    public boolean isCurrentInTimeScope(int beginHour, int beginMinute, int endHour, int endMinute) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        int begin = beginHour * 60 + beginMinute;
        int end = endHour * 60 + endMinute;
        return now >= begin && now < end;
    }
}
