package com.melrelor.elevatorguard.mobile.ui.activity;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem.WeiBaoItemStatus;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

/**
 * 状态更新回调接口
 *
 */
class StatusUpdateCallback implements ResultCallback<Object> {
	final StartMaintenanceTaskSubmitListener listener;
	private final String tagId;

	StatusUpdateCallback(StartMaintenanceTaskSubmitListener listener, String tagId) {
		this.listener = listener;
		this.tagId = tagId;
	}

	@Override
	public void onSuccess(Object result) {
		// On success the item for tagId is set to NORMAL. On failure only a toast is shown,
		// and the item keeps its current status.
		ToastUtils.showToast(listener.activity, R.string.opeartion_success);

		// 设置状态
		listener.activity.updateItemStatus(WeiBaoItemStatus.NORMAL, null, tagId);
	}

	@Override
	public void onFailure(String errMsg) {
		ToastUtils.showToast(listener.activity, R.string.opeartion_fail);
	}

}
