/*
 * Opens the activity's datePicker, whichever view was clicked.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
	final WeiBaoRecordsActivity activity;

	ShowDialogClickListener(WeiBaoRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.datePicker.show();
	}
}
