/*
 * Callback given the chosen Calendar once the user confirms a date.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import java.util.Calendar;

public interface OnDateConfirmListener {
	public void onConfirm(Calendar selectedDate);
}
