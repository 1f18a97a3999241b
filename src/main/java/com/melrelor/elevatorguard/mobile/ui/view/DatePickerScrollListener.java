/*
 * Enforces a picker's lower date bound: the date is recorded as a wheel scroll starts, and put
 * back with a toast if the scroll stops before minDate.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.widget.Toast;

import com.melrelor.elevatorguard.mobile.ui.wheel.AbstractWheel;
import com.melrelor.elevatorguard.mobile.ui.wheel.WheelScrollListener;

class DatePickerScrollListener implements WheelScrollListener {
	final CustomDatePicker picker;

	DatePickerScrollListener(CustomDatePicker datePicker) {
		picker = datePicker;
	}

	public void onScrollingStarted(AbstractWheel wheel) {
		picker.lastDate = picker.getDate();
	}

	public void onScrollingFinished(AbstractWheel wheel) {
		// 早于最小日期时恢复到滚动前的日期
		if (picker.minDate != null && picker.getDate().compareTo(picker.minDate) < 0) {
			// Reached only for a negative compareTo, so a date equal to minDate stays.
			picker.setDate(picker.lastDate);
			Toast.makeText(picker.getContext(), "不能选择此日期", Toast.LENGTH_SHORT)
					.show();
		}
		// Runs after any restore, so the refresh sees the final date.
		picker.refreshAfterScroll();
	}
}
