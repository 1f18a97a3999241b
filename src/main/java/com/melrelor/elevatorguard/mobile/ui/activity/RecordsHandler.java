/*
 * Applies record lists on the handler's thread. Message 0 appends the given rows, and message 1
 * replaces the list. Both then pass the activity's records to showRecords.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.melrelor.elevatorguard.mobile.bean.WeiBaoRecordInfo;

import java.util.List;

class RecordsHandler extends Handler {
	final WeiBaoRecordsActivity activity;

	RecordsHandler(WeiBaoRecordsActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		List<WeiBaoRecordInfo> beans = null;
		switch (msg.what) {
		case 0:
			beans = (List<WeiBaoRecordInfo>) msg.obj;
			// Message 0 needs a non-null obj; the senders shown post it only with a non-empty
			// list.
			activity.records.addAll(beans);
			activity.showRecords(activity.records);
			break;
		case 1:
			activity.records.clear();// 刷新请求
			beans = (List<WeiBaoRecordInfo>) msg.obj;
			// Message 1 with a null obj, as sent after a date pick, leaves an empty list.
			if (beans != null && beans.size() > 0) {
				activity.records.addAll(beans);
			}
			activity.showRecords(activity.records);
			break;
		default:
			break;
		}
	}
}
