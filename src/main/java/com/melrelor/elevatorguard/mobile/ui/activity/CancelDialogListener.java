/*
 * Dismisses the activity's currentDialog rather than the dialog passed in, so currentDialog must
 * refer to the shown dialog when the button is pressed.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.content.DialogInterface;

/**
 * 取消对话框按钮接口
 *
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
	final StartMaintenanceTaskDetailsActivity activity;

	CancelDialogListener(StartMaintenanceTaskDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 关闭提示图层
		activity.currentDialog.dismiss();
	}
}
