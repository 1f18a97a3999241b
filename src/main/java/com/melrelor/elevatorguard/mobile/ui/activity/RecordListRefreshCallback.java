/*
 * Handles a pull-to-refresh reply. Rows go out as message 1, which clears the held records before
 * adding these, so the list is replaced rather than extended.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Message;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoRecordInfo;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoRecordList;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

import java.util.List;

class RecordListRefreshCallback implements
		ResultCallback<WeiBaoRecordList> {
	final WeiBaoRecordsActivity activity;

	RecordListRefreshCallback(WeiBaoRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(WeiBaoRecordList result) {
		if (result != null && result.getRows() != null
				&& result.getRows().size() > 0) {
			List<WeiBaoRecordInfo> beans = result.getRows();
			Message msg = new Message();
			msg.what = 1;
			msg.obj = beans;
			activity.handler.sendMessage(msg);
		} else {
			ToastUtils.showToast(activity,
					R.string.no_data);
		}
		// 恢复状态
		activity.refreshView.setLoadState(0);
	}

	@Override
	public void onFailure(String errMsg) {
		ToastUtils.showToast(activity,
				R.string.network_unavailable);
		// A failure sets load state 1, where a reply, empty or not, sets 0.
		activity.refreshView.setLoadState(1);
	}
}
