/*
 * Handles both buttons of a date dialog: confirm passes the chosen Calendar on, and every click
 * dismisses the dialog.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final DatePickerDialog dialog;

	ConfirmClickListener(DatePickerDialog datePickerDialog) {
		dialog = datePickerDialog;
	}

	@Override
	public void onClick(View v) {
		if (v == dialog.sureButton && dialog.confirmListener != null) {
			dialog.confirmListener.onConfirm(dialog.selectedDate);
		}
		dialog.dismiss();
	}
}
