/*
 * Handles the first record list reply. Non-empty rows go to the activity's handler as message 0,
 * with the list in obj. An empty or null reply shows a no-data toast, and a failure shows a
 * network toast.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Message;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoRecordInfo;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoRecordList;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

import java.util.List;

class RecordListCallback implements ResultCallback<WeiBaoRecordList> {
	final WeiBaoRecordsActivity activity;

	RecordListCallback(WeiBaoRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(WeiBaoRecordList result) {
		if (result != null && result.getRows() != null
				&& result.getRows().size() > 0) {
			List<WeiBaoRecordInfo> beans = result.getRows();
			// In RecordsHandler, message 0 appends rather than replaces, so any records already
			// held stay ahead of these rows.
			Message msg = new Message();
			msg.what = 0;
			msg.obj = beans;
			activity.handler.sendMessage(msg);
		} else {
			// No message is posted here, so the shown list stays as it was.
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
