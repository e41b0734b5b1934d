/*
 * Builds a six-wheel date and time picker inside a LinearLayout by inflating R.layout.layout_data
 * and giving each wheel a NumericWheelAdapter. Item indexes map to values by offset: year is index
 * + 1900, month and day are index + 1, and hour, minute and second equal the index. init sets
 * starting positions from the current Calendar or from static WeChatApiConfig fields. Every wheel
 * shares changeListener, so any change runs updateDateWheels, which resizes the day wheel to the
 * chosen month and notifies the OnDateChangeListener. getWheelDate reads the same offsets back as
 * text.
 */
package com.sydetor.jubaochi.ui.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.WeChatApiConfig;
import com.sydetor.jubaochi.ui.widget.wheel.adapter.NumericWheelAdapter;

import java.util.Calendar;

public class MyDatePicker extends LinearLayout {

    /**
     * Kept so updateDateWheels can build new day adapters after init.
     */
    private Context context;

    private WheelView yearWheel, monthWheel, dayWheel,hourWheel,minuteWheel,secondWheel;

    private OnDateChangeListener dateListener;

    /**
     * Captured once at construction; it supplies the starting positions and the first day-wheel
     * length, which is the current month's length until a wheel changes.
     */
    private Calendar calendar = Calendar.getInstance();

    public MyDatePicker(Context context) {
        super(context);
        init(context);
    }

    public MyDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setOnChangeListener(OnDateChangeListener dl) {
        this.dateListener = dl;
    }

    /**
     * Public and called by both constructors; showTime and getWheelDate read wheel fields that are
     * null until it has run.
     */
    public void init(Context context) {
        this.context = context;
        // Inflated with no parent, then added as a single child by addView at the end of init.
        View layout_data = LayoutInflater.from(context).inflate(R.layout.layout_data, null);
        yearWheel = (WheelView) layout_data.findViewById(R.id.year);
        monthWheel = (WheelView) layout_data.findViewById(R.id.month);
        dayWheel = (WheelView) layout_data.findViewById(R.id.day);
        hourWheel = (WheelView)layout_data.findViewById(R.id.hour);
        minuteWheel = (WheelView)layout_data.findViewById(R.id.minute);
        secondWheel = (WheelView)layout_data.findViewById(R.id.second);
        yearWheel.setViewAdapter(new NumericWheelAdapter(context, 1900, 9999));
        int curYear = calendar.get(Calendar.YEAR);
        // A positive lastErrorCode is treated as a year, so 1950 selects index 50.
        int inityear = (WeChatApiConfig.lastErrorCode > 0) ? WeChatApiConfig.lastErrorCode : curYear;
        yearWheel.setCurrentItem(inityear - 1900);
        yearWheel.addChangingListener(changeListener);

        monthWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 12, "%02d"));
        // Calendar.MONTH counts from 0, so it is already the index into the 1–12 adapter; a
        // Calendar month of 2 shows "03".
        int curMonth = calendar.get(Calendar.MONTH);
        // A positive lastResultCode is used as the index as-is, with no one subtracted.
        curMonth = (WeChatApiConfig.lastResultCode > 0) ? WeChatApiConfig.lastResultCode : curMonth;
        monthWheel.setCurrentItem(curMonth);
        monthWheel.setCyclic(true);
        monthWheel.addChangingListener(changeListener);

        int maxday = calendar.getActualMaximum(Calendar.DATE);
        dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, maxday, "%02d"));
        // The day index is the day of the month minus one, so the 15th is index 14.
        int curDay = calendar.get(Calendar.DAY_OF_MONTH)-1;
        curDay = (WeChatApiConfig.cachedPageIndex > 0) ? WeChatApiConfig.cachedPageIndex : curDay;
        dayWheel.setCurrentItem(curDay);
        dayWheel.setCyclic(true);
        dayWheel.addChangingListener(changeListener);

        hourWheel.setViewAdapter(new NumericWheelAdapter(context,0,23,"%02d"));
        hourWheel.setCyclic(true);
        hourWheel.addChangingListener(changeListener);
        minuteWheel.setViewAdapter(new NumericWheelAdapter(context,0,59,"%02d"));
        minuteWheel.setCyclic(true);
        minuteWheel.addChangingListener(changeListener);
        secondWheel.setViewAdapter(new NumericWheelAdapter(context,0,59,"%02d"));
        secondWheel.setCyclic(true);
        secondWheel.addChangingListener(changeListener);

        int curHour = calendar.get(calendar.HOUR_OF_DAY);
        int curMinute = calendar.get(calendar.MINUTE);
        int curSecond = calendar.get(calendar.SECOND);
        hourWheel.setCurrentItem(curHour);
        minuteWheel.setCurrentItem(curMinute);
        secondWheel.setCurrentItem(curSecond);
        // Runs after every default, so when lastErrorCode is above 1900 these six static values
        // replace all earlier positions. Month and day have one subtracted to make indexes; hour,
        // minute and second are used unchanged.
        if (WeChatApiConfig.lastErrorCode > 1900) {
            yearWheel.setCurrentItem(WeChatApiConfig.lastErrorCode - 1900);
            monthWheel.setCurrentItem(WeChatApiConfig.lastResultCode - 1);
            dayWheel.setCurrentItem(WeChatApiConfig.cachedPageIndex - 1);
            hourWheel.setCurrentItem(WeChatApiConfig.cachedPageSize);
            minuteWheel.setCurrentItem(WeChatApiConfig.refreshCounter);
            secondWheel.setCurrentItem(WeChatApiConfig.syncCounter);
        }
        addView(layout_data);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden time wheels take up no space.
     */
    public void showTime(boolean show){
        hourWheel.setVisibility(show?VISIBLE:GONE);
        minuteWheel.setVisibility(show?VISIBLE:GONE);
        secondWheel.setVisibility(show?VISIBLE:GONE);
    }

    /**
     * Shared by all six wheels, so even an hour or second change recomputes the day range and
     * fires dateListener.
     */
    OnWheelChangedListener changeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateDateWheels(yearWheel, monthWheel, dayWheel,hourWheel,minuteWheel,secondWheel);
        }
    };

    /**
     * Rebuilds the day adapter for the selected year and month, then clamps the day index to the
     * new month length before reporting.
     */
    void updateDateWheels(WheelView year, WheelView month, WheelView day,WheelView hour,WheelView minute,WheelView second) {
        Calendar c = Calendar.getInstance();
        //先设为1号，避免切换月份时日期溢出到下个月
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year.getCurrentItem() + 1900);
        c.set(Calendar.MONTH, month.getCurrentItem());
        int maxday = c.getActualMaximum(Calendar.DATE);
        dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, maxday, "%02d"));
        // For example, day 31 with February 1900 selected gives maxday 28, min(28, 31) = 28, index
        // 27.
        int curDay = Math.min(maxday, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);

        // The listener is optional; if it is null, changes only resize the days. The values passed
        // use the same offsets as getWheelDate.
        if (dateListener != null) {
            dateListener.onChange(year.getCurrentItem() + 1900, month.getCurrentItem() + 1, day.getCurrentItem() + 1,hour.getCurrentItem(),minute.getCurrentItem(),second.getCurrentItem());
        }

    }

    /**
     * Formats as year-MM-dd HH:mm:ss, with every field except the year zero-padded to two digits.
     * Hour, minute and second indexes of 9, 5 and 0 give 09:05:00.
     */
    public String getWheelDate() {
        StringBuffer sb = new StringBuffer();
        sb.append(yearWheel.getCurrentItem() + 1900).append("-").append(String.format("%02d",(monthWheel.getCurrentItem() + 1))).append("-").
                append(String.format("%02d",(dayWheel.getCurrentItem() + 1))).append(" ").append(String.format("%02d",(hourWheel.getCurrentItem()))).append(":")
                .append(String.format("%02d",(minuteWheel.getCurrentItem()))).append(":")
                .append(String.format("%02d",(secondWheel.getCurrentItem())));
        return sb.toString();
    }

    /**
     * Implementers must supply both overloads; updateDateWheels calls the six-argument one.
     */
    public interface OnDateChangeListener {
        public void onChange(int year, int month, int day,int hour,int minute);
        public void onChange(int year,int month,int day,int hour,int minute,int second);
    }
}
