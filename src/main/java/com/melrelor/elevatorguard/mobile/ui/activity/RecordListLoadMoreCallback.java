/*
 * Handles a load-more reply for records. Rows are sent as message 0 to be appended, and an empty
 * reply shows a toast and decrements page. Any reply then sets the refresh view's load state to 0.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Message;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoRecordInfo;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoRecordList;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

import java.util.List;

class RecordListLoadMoreCallback implements
		ResultCallback<WeiBaoRecordList> {
	final WeiBaoRecordsActivity activity;

	RecordListLoadMoreCallback(WeiBaoRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(WeiBaoRecordList result) {
		if (result != null && result.getRows() != null
				&& result.getRows().size() > 0) {
			// Only a non-empty list is posted, which message 0 needs because it adds obj without a
			// null check.
			List<WeiBaoRecordInfo> beans = result.getRows();
			Message msg = new Message();
			msg.what = 0;
			msg.obj = beans;
			activity.handler.sendMessage(msg);
		} else {
			ToastUtils.showToast(activity,
					R.string.no_data);
			// With no rows, page steps back; load-more sets it to 1 again before its next request.
			activity.page--;
		}
		// 恢复状态
		activity.refreshView.setLoadState(0);
	}

	@Override
	public void onFailure(String errMsg) {
		ToastUtils.showToast(activity,
				R.string.network_unavailable);
		// A failure sets load state 1 and, unlike the empty case, leaves page unchanged.
		activity.refreshView.setLoadState(1);
	}
}
