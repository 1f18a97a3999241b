/*
 * Receives the reply of a company detail request, stores a non-null detail on
 * WuYeCompanyDetailsActivity, and asks its handler to show it. A failure only shows a toast.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.CompanyDetail;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

class WuYeCompanyDetailCallback implements ResultCallback<CompanyDetail> {
	final WuYeCompanyDetailsActivity activity;

	WuYeCompanyDetailCallback(WuYeCompanyDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CompanyDetail result) {
		// A null result is dropped with no toast, so the previously shown detail stays.
		if (result != null) {
			// The field is set before the message is sent so that handleMessage reads the new
			// detail.
			activity.detail = result;
			activity.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onFailure(String errMsg) {
		// Every failure shows the network message, whatever text errMsg carries.
		ToastUtils.showToast(activity,
				R.string.network_unavailable);
	}
}
