/*
 * Single-method callback that receives a changed int value.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

public interface OnValueChangeListener {

	public void onValueChanged(int value);
}
