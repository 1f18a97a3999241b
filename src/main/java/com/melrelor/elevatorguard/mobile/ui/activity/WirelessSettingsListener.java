package com.melrelor.elevatorguard.mobile.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 网络设置监听
 *
 */
class WirelessSettingsListener implements DialogInterface.OnClickListener {
	final StartMaintenanceTaskDetailsActivity activity;

	WirelessSettingsListener(StartMaintenanceTaskDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 打开系统设置页面
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		// This opens the system wireless settings page. It then closes currentDialog, not the
		// dialog passed in.
		activity.startActivity(intent);
		// 关闭提示图层
		activity.currentDialog.dismiss();
	}
}
