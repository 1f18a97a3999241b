/*
 * Dismisses the activity's dialog field, not the DialogInterface it receives, so that field must
 * be non-null when the button is pressed.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.content.DialogInterface;

/**
 * 对话框取消触发
 *
 */
class ComponentDismissListener implements DialogInterface.OnClickListener {
	final ComponentActivity activity;

	ComponentDismissListener(ComponentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 关闭提示图层
		activity.dialog.dismiss();
	}
}
