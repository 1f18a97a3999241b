/*
 * Handles a load-more page of companies. New rows are joined after the held ones, the merged list
 * becomes companies, and message 0 refreshes the view. An empty page shows a toast and decrements
 * page.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.CompanyList;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

class CompanyPageCallback implements ResultCallback<CompanyList> {
	final WeiBaoCompanyActivity activity;

	CompanyPageCallback(WeiBaoCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CompanyList result) {
		if (result != null && result.getRows() != null
				&& result.getRows().size() > 0) {
			if (activity.companies != null) {
				// 已有的行放到新一页前面：适配器持有的旧列表不变，直到 refreshList 通知它
				result.getRows().addAll(0, activity.companies);
				activity.companies = result.getRows();
			} else {
				// With nothing held yet, the page rows are used as they are.
				activity.companies = result.getRows();
			}
			activity.handler.sendEmptyMessage(0);
		} else {
			ToastUtils.showToast(activity,
					R.string.no_data);
			// An empty reply decrements page, as the failure path does too.
			activity.page--;
		}
		// 恢复状态
		activity.refreshView.setLoadState(0);
	}

	@Override
	public void onFailure(String errMsg) {
		ToastUtils.showToast(activity,
				R.string.network_unavailable);
		// Failure steps the page back for the next load-more and sets load state 1, while any
		// reply, empty or not, restores 0.
		activity.page--;
		activity.refreshView.setLoadState(1);
	}
}
