/*
 * The update dialog's confirm button starts the APK download from the given path and then closes
 * the dialog it was built with.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 确认升级监听
 *
 */
class UpdateConfirmListener implements View.OnClickListener {
	final VersionInfoActivity activity;
	private final String path;
	private final AlertDialog dialog;

	UpdateConfirmListener(VersionInfoActivity activity, String path, AlertDialog dialog) {
		this.activity = activity;
		this.path = path;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 开始下载
		activity.startDownloadApk(path);
		// 关闭提示图层
		dialog.dismiss();
	}
}
