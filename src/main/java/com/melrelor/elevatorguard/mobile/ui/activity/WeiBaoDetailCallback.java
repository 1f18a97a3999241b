/*
 * Handles the WeiBao detail reply. A non-null detail is stored on the activity and message 0 shows
 * it. A null reply gives a no-data toast, and a failure gives a network toast.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoDetail;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

class WeiBaoDetailCallback implements ResultCallback<WeiBaoDetail> {
	final WeiBaoDetailsActivity activity;

	WeiBaoDetailCallback(WeiBaoDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(WeiBaoDetail result) {
		if (result != null) {
			activity.detail = result;
			// Detail is stored before posting because the handler reads it when message 0 runs.
			activity.handler.sendEmptyMessage(0);
		} else {
			ToastUtils.showToast(activity,
					R.string.no_data);
		}
	}

	@Override
	public void onFailure(String errMsg) {
		ToastUtils.showToast(activity,
				R.string.network_unavailable);
	}
}
