/*
 * Closes the AlertDialog passed to its constructor, whichever view was clicked.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭对话框
 *
 */
class DismissDialogClickListener implements View.OnClickListener {
	final VersionInfoActivity activity;
	private final AlertDialog dialog;

	DismissDialogClickListener(VersionInfoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 关闭对话框
		dialog.dismiss();
	}

}
