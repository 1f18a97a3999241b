/*
 * Keeps a date dialog's chosen date and its caption in step as the picker moves.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DateLabelUpdater implements OnDateChangeListener {
	private final TextView label;

	final DatePickerDialog dialog;

	DateLabelUpdater(DatePickerDialog datePickerDialog, TextView view) {
		dialog = datePickerDialog;
		label = view;
	}

	@Override
	public void onDateChanged(Calendar calendar) {
		// Written back first so a later confirm click hands over this date.
		dialog.selectedDate = calendar;
		String content = new SimpleDateFormat("yyyy年MM月dd日 E").format(dialog.selectedDate
				.getTime());
		label.setText(content);
	}
}
