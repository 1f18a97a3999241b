/*
 * Callback given the Calendar a date picker now shows after a change.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import java.util.Calendar;

public interface OnDateChangeListener {
	public void onDateChanged(Calendar date);
}
