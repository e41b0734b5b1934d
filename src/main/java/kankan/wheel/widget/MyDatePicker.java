/*
 * Builds a date-time picker from five wheels inflated from a layout, each backed by a numeric
 * adapter and all sharing one change listener. Any wheel change runs updateDate, which rebuilds
 * the day wheel for the chosen month, clamps the day, and reports the date to the optional
 * OnChangeListener. getWheelDate formats the selection and saves it in static ConstantsUtil
 * fields, which init reads back to start the next picker at that date.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.treasurepool.R;
import com.fenvofen.hiyees.util.ConstantsUtil;

import java.util.Calendar;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class MyDatePicker extends LinearLayout {
	private Context context;

	private WheelView years;
	private WheelView months;
	private WheelView days;
	private WheelView hours;
	private WheelView minutes;

	/**
	 * Read only in init, to place the wheels at the time of construction.
	 */
	private Calendar calendar = Calendar.getInstance();

	/**
	 * Attached to all five wheels; old and new values are ignored because updateDate reads every
	 * wheel again.
	 */
	OnWheelChangedListener listener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			updateDate(years, months, days, hours, minutes);
		}
	};

	public interface OnChangeListener {
		public void onChange(int year, int month, int day, int hour, int minute);
	}

	private OnChangeListener onChangeListener;

	public MyDatePicker(Context context) {
		super(context);
		init(context);
	}

	public MyDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	private void init(Context context) {
		this.context = context;

		View view = LayoutInflater.from(context).inflate(
				R.layout.date_layout, null);

		years = (WheelView) view.findViewById(R.id.year);
		months = (WheelView) view.findViewById(R.id.month);
		days = (WheelView) view.findViewById(R.id.day);
		
		hours = (WheelView) view.findViewById(R.id.hour);
		minutes = (WheelView) view.findViewById(R.id.minute);

		// year
		years.setViewAdapter(new NumericWheelAdapter(context, 1900, 9999));
		int curYear = calendar.get(Calendar.YEAR);
		// The wheel index is the year minus 1900, so 2024 selects item 124.
		years.setCurrentItem(curYear - 1900);
		years.addChangingListener(listener);
		

		// month
		int curMonth = calendar.get(Calendar.MONTH);
		// Calendar months start at 0, which matches the index on this 1 to 12 adapter: March is 2
		// and shows 03.
		months.setViewAdapter(new NumericWheelAdapter(context, 1, 12, "%02d"));
		months.setCurrentItem(curMonth);
		months.setCyclic(true);
		months.addChangingListener(listener);

		// day
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		days.setViewAdapter(new NumericWheelAdapter(context, 1, maxDays, "%02d"));
		days.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		days.setCyclic(true);
		days.addChangingListener(listener);

		hours.setViewAdapter(new NumericWheelAdapter(context, 0, 23, "%02d"));
		hours.setCyclic(true);
		hours.addChangingListener(listener);

		minutes.setViewAdapter(new NumericWheelAdapter(context, 0, 59, "%02d"));
		minutes.setCyclic(true);
		minutes.addChangingListener(listener);
		
		
		int curHours = calendar.get(Calendar.HOUR_OF_DAY);
		int curMinutes = calendar.get(Calendar.MINUTE);

		// The hour and minute adapters start at 0, so each index equals its value.
		hours.setCurrentItem(curHours);
		minutes.setCurrentItem(curMinutes);
		// restore the last date read through getWheelDate()
		if (ConstantsUtil.mYear > 1900) {
			years.setCurrentItem(ConstantsUtil.mYear - 1900);
			months.setCurrentItem(ConstantsUtil.mMonth - 1);
			days.setCurrentItem(ConstantsUtil.mDay - 1);
			hours.setCurrentItem(ConstantsUtil.mHour);
			minutes.setCurrentItem(ConstantsUtil.mMinute);
		}
		addView(view);
	}

	/**
	 * Only the hour and minute wheels change; GONE also frees their space in the layout.
	 */
	public void showTime(boolean display) {
		hours.setVisibility(display ? VISIBLE : GONE);
		minutes.setVisibility(display ? VISIBLE : GONE);
	}

	void updateDate(WheelView years, WheelView months, WheelView days, WheelView hours, WheelView minutes) {
		Calendar calendar = Calendar.getInstance();
		// start from the first day so a shorter month does not roll over
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// year wheel items are offset from 1900
		calendar.set(Calendar.YEAR, 1900 + years.getCurrentItem());
		calendar.set(Calendar.MONTH, months.getCurrentItem());
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		days.setViewAdapter(new NumericWheelAdapter(context, 1, maxDays, "%02d"));
		// The day is kept if it still fits, otherwise the last day is used: the 31st (item 30) in
		// February 2023 becomes the 28th (item 27).
		int curDay = Math.min(maxDays, days.getCurrentItem() + 1);
		days.setCurrentItem(curDay - 1, true);

		// As in getWheelDate, month and day are reported 1-based.
		if (onChangeListener != null) {
			onChangeListener.onChange(years.getCurrentItem() + 1900,
					months.getCurrentItem() + 1, days.getCurrentItem() + 1, hours.getCurrentItem(), minutes.getCurrentItem());
		}
	}

	public String getWheelDate() {
		String str_date;
		// The year is added as an int before the strings are joined, so items 124, 2, 4, 9 and 5
		// give 2024-03-05 09:05.
		str_date = years.getCurrentItem() + 1900
				+ "-"
				+ String.format("%02d", months.getCurrentItem() + 1)
				+ "-"
				+ String.format("%02d", days.getCurrentItem() + 1)
				+ " "
				+ String.format("%02d", hours.getCurrentItem())
				+ ":"
				+ String.format("%02d", minutes.getCurrentItem());
		// Saved here so the next picker that init builds restores this selection.
		ConstantsUtil.mYear =  years.getCurrentItem() + 1900;
		ConstantsUtil.mMonth = months.getCurrentItem() + 1;
		ConstantsUtil.mDay = days.getCurrentItem() + 1;
		ConstantsUtil.mHour = hours.getCurrentItem();
		ConstantsUtil.mMinute = minutes.getCurrentItem();
		return str_date;
	}
}
