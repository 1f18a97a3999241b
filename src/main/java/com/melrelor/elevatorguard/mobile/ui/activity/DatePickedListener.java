/*
 * On confirm, stores the picked day as a yyyy-MM-dd string in filter, posts message 1 and starts
 * loadRecords with the new filter.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.text.format.DateFormat;

import com.melrelor.elevatorguard.mobile.ui.view.OnDateConfirmListener;

import java.util.Calendar;

class DatePickedListener implements OnDateConfirmListener {
	final WeiBaoRecordsActivity activity;

	DatePickedListener(WeiBaoRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(Calendar calendar) {
		activity.filter = DateFormat.format("yyyy-MM-dd", calendar)
				.toString();
		// In RecordsHandler, message 1 with no obj clears the records and shows an empty list
		// until new rows arrive.
		activity.handler.sendEmptyMessage(1);
		activity.loadRecords();
	}
}
