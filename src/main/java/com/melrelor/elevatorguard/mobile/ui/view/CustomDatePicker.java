/*
 * A date picker built from three weighted wheels on NumberWheelAdapter. The year item is the
 * offset from START_YEAR, the month item is the 0-based Calendar.MONTH, and the day item is the
 * day minus one. getDate reads the wheels, and setDate turns them and rebuilds the day wheel for
 * the length of the month. The scroll listeners call refreshAfterScroll when a wheel stops, which
 * reshapes the day wheel if the month length changed and then passes the date on.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melrelor.elevatorguard.mobile.ui.wheel.AbstractWheel;
import com.melrelor.elevatorguard.mobile.ui.wheel.NumberWheelAdapter;
import com.melrelor.elevatorguard.mobile.ui.wheel.WheelVerticalView;

import java.util.Calendar;

/**
 * 日期选择器：年、月、日三个滚轮。滚动停止后日轮按所选年月的天数重建，并把日期告诉监听器。
 */
public class CustomDatePicker extends LinearLayout {
	/**
	 * Years from 1990 to 2100 make up the year wheel. setDate turns a date's year into an item
	 * index by subtracting this value, and setCurrentItem clamps a year outside the range.
	 */
	private static final int START_YEAR = 1990;
	private static final int END_YEAR = 2100;

	/** 可选的最早日期（零点），为空时不限；滚到更早的日期会退回滚动前的日期 */
	public Calendar minDate;
	/** 滚动开始时的日期 */
	Calendar lastDate;

	private final AbstractWheel yearWheel;
	private final AbstractWheel monthWheel;
	private final AbstractWheel dayWheel;
	private OnDateChangeListener dateChangeListener;

	public CustomDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		yearWheel = addWheel(new NumberWheelAdapter(START_YEAR, END_YEAR, "%d年"));
		monthWheel = addWheel(new NumberWheelAdapter(1, 12, "%02d月"));
		// The wheel starts with 31 days; setDate in the constructor below replaces this adapter
		// with one sized to the current month.
		dayWheel = addWheel(new NumberWheelAdapter(1, 31, "%02d日"));
		// The two listeners do the same; the year and month wheels take one, the day wheel the other.
		DatePickerChangeListener changeListener = new DatePickerChangeListener(this);
		yearWheel.addScrollingListener(changeListener);
		monthWheel.addScrollingListener(changeListener);
		dayWheel.addScrollingListener(new DatePickerScrollListener(this));
		setDate(Calendar.getInstance());
	}

	private AbstractWheel addWheel(NumberWheelAdapter adapter) {
		AbstractWheel wheel = new WheelVerticalView(getContext());
		wheel.setViewAdapter(adapter);
		// Width 0 with weight 1 for each wheel gives the three wheels equal shares of the row.
		addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	public void setOnDateChangeListener(OnDateChangeListener listener) {
		dateChangeListener = listener;
	}

	/**
	 * The wheels' date at midnight; a day past the month's end is taken as its last day.
	 */
	public Calendar getDate() {
		Calendar date = Calendar.getInstance();
		// Clearing sets the time fields to zero, so the date is at midnight.
		date.clear();
		date.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
		// For example, year item 33 (2023), month item 1 (February) and day item 30 make min(31,
		// 28) = 28, which gives 28 February 2023.
		date.set(Calendar.DAY_OF_MONTH,
				Math.min(dayWheel.getCurrentItem() + 1, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
		return date;
	}

	/**
	 * Turns the wheels to the date without telling the listener.
	 */
	public void setDate(Calendar date) {
		// For example, 2024 becomes item 34.
		yearWheel.setCurrentItem(date.get(Calendar.YEAR) - START_YEAR);
		monthWheel.setCurrentItem(date.get(Calendar.MONTH));
		// The day adapter is replaced before the day is set. setViewAdapter first clamps the old
		// day index to the new count, and the next line then sets the exact day.
		dayWheel.setViewAdapter(new NumberWheelAdapter(1, date.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d日"));
		dayWheel.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
	}

	/**
	 * 滚动停止后调用：日轮天数随年月变化，并通知监听器新的日期
	 */
	void refreshAfterScroll() {
		Calendar date = getDate();
		// The day wheel is rebuilt only when the number of days differs. For example, going from
		// January to February 2023 changes 31 to 28, and setDate puts the already clamped day 28
		// on the new wheel.
		if (dayWheel.getViewAdapter().getItemsCount() != date.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			setDate(date);
		}
		if (dateChangeListener != null) {
			// The listener gets the clamped date after every stop, even when the date did not
			// change.
			dateChangeListener.onDateChanged(date);
		}
	}
}
