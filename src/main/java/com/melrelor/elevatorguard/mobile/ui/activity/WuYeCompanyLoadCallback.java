/*
 * Receives the first page of the company list for WuYeCompanyActivity: a non-empty reply replaces
 * the activity's companies and message 0 redraws them, while an empty reply or a failure only
 * shows a toast.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.CompanyList;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

class WuYeCompanyLoadCallback implements ResultCallback<CompanyList> {
	final WuYeCompanyActivity activity;

	WuYeCompanyLoadCallback(WuYeCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CompanyList result) {
		// A null or empty reply leaves companies untouched. Otherwise the list is replaced, not
		// appended, before message 0 redraws it.
		if (result != null && result.getRows() != null
				&& result.getRows().size() > 0) {
			activity.companies = result.getRows();
			activity.handler.sendEmptyMessage(0);
		} else {
			// A null reply, null rows or zero rows all end in the same "no data" toast.
			ToastUtils.showToast(activity, R.string.no_data);
		}
	}

	@Override
	public void onFailure(String errMsg) {
		// The server's errMsg is ignored; a failure always shows the network message and leaves
		// the shown list as it is.
		ToastUtils.showToast(activity,
				R.string.network_unavailable);
	}
}
