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
		int latestPart = 0;
		int currentPart = 0;
		String latestVersion = "";
		String currentVersion = "";
		// Nothing is shown when the result is null or its latest version is null or empty.
		if (result != null
				&& !TextUtils.isEmpty(result
						.getLatestVersion())) {
			// 只保留版本号中的数字和点
			char[] cs = result
					.getLatestVersion().toCharArray();
			// Only digits and dots are kept, so "V1.2.3" becomes "1.2.3", and the two versions are
			// compared part by part.
			for (int i = 0; i < cs.length; i++) {
				if ("0123456789.".indexOf(cs[i] + "") != -1) {
					latestVersion += cs[i];
				}
			}
			char[] cc = VersionUtils.getCurrentVersionName(activity).toCharArray();
			for (int j = 0; j < cc.length; j++) {
				if ("0123456789.".indexOf(cc[j] + "") != -1) {
					currentVersion += cc[j];
				}
			}
			// The first part that differs decides; a missing or empty part counts as 0, so "2"
			// is newer than "1.2.3". A part that fails to parse ends the comparison there.
			try {
				String[] latestParts = latestVersion.split("\\.");
				String[] currentParts = currentVersion.split("\\.");
				for (int k = 0; latestPart == currentPart
						&& k < Math.max(latestParts.length, currentParts.length); k++) {
					latestPart = k < latestParts.length && latestParts[k].length() > 0
							? Integer.parseInt(latestParts[k]) : 0;
					currentPart = k < currentParts.length && currentParts[k].length() > 0
							? Integer.parseInt(currentParts[k]) : 0;
				}
			} catch (Exception e) {
				LogUtils.error(VersionInfoActivity.LOG,
						"checkVersion", e);
			}
			if (latestPart > currentPart) {
				activity.showUpdateDialog(result
						.getLatestVersion());
			} else {
				ToastUtils.showToast(activity,
						R.string.new_version);
			}
		}
	}

	@Override
	public void onFailure(String errMsg) {
		ToastUtils.showToast(activity,
				R.string.network_unavailable);
	}
}
