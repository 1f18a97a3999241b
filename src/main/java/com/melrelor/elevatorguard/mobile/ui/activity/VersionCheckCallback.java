package com.melrelor.elevatorguard.mobile.ui.activity;

import android.text.TextUtils;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.CheckVersionIsUpdate;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.LogUtils;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;
import com.melrelor.elevatorguard.mobile.util.VersionUtils;

class VersionCheckCallback implements
		ResultCallback<CheckVersionIsUpdate> {
	final VersionInfoActivity activity;

	VersionCheckCallback(VersionInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CheckVersionIsUpdate result) {
		int latestVersionCode = 0;
		int currentVersionCode = 0;
		String versionCode = "";
		String versionCodeTemp = "";
		// Nothing is shown when the result is null or its latest version is null or empty.
		if (result != null
				&& !TextUtils.isEmpty(result
						.getLatestVersion())) {
			// 只保留版本号中的数字
			char[] cs = result
					.getLatestVersion().toCharArray();
			// Only digits are kept, so "V1.2.3" becomes "123", and the two codes are compared as
			// whole integers.
			for (int i = 0; i < cs.length; i++) {
				if ("0123456789".indexOf(cs[i] + "") != -1) {
					versionCode += cs[i];
				}
			}
			char[] cc = VersionUtils.getCurrentVersionName(activity).toCharArray();
			for (int j = 0; j < cc.length; j++) {
				if ("0123456789".indexOf(cc[j] + "") != -1) {
					versionCodeTemp += cc[j];
				}
			}
			// A failed parse leaves that value and any later one at 0. A bad latest version
			// therefore gives 0 vs 0 and shows the up-to-date toast.
			try {
				latestVersionCode = Integer
						.parseInt(versionCode);
				currentVersionCode = Integer
						.parseInt(versionCodeTemp);
			} catch (Exception e) {
				LogUtils.error(VersionInfoActivity.LOG,
						"checkVersion", e);
			}
			if (latestVersionCode > currentVersionCode) {
				activity.showUpdateDialog(result
						.getLatestVersion());
			} else {
				ToastUtils.showToast(activity,
						R.string.new_version);
			}
		}
	}

	@Override
	public void onFailure(String result) {
		ToastUtils.showToast(activity,
				R.string.network_unavailable);
	}
}
