/*
 * Dismisses the activity's alertDialog field rather than the dialog passed in, so alertDialog must
 * already refer to the shown dialog.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.content.DialogInterface;

/**
 * 关闭对话框接口
 *
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
	final StartMaintenanceTaskDetailsActivity activity;

	DismissDialogListener(StartMaintenanceTaskDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 关闭提示图层
		activity.alertDialog.dismiss();
	}
}
