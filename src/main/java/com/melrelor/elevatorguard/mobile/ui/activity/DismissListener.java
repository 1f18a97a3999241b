/*
 * Dismisses the activity's currentDialog field, like CancelDialogListener, so currentDialog must
 * be set when the button is pressed.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.content.DialogInterface;

/**
 * 关闭按钮点击监听
 *
 */
class DismissListener implements DialogInterface.OnClickListener {
	final StartMaintenanceTaskDetailsActivity activity;

	DismissListener(StartMaintenanceTaskDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 关闭提示图层
		activity.currentDialog.dismiss();
	}
}
