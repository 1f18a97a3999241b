/*
 * Reports the result of restarting the maintenance task. Success and failure each show a toast and
 * then dismiss the activity's currentDialog, reached through the listener that created this
 * callback.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

/**
 * 启动任务回调接口
 *
 */
class RetryTaskCallback implements ResultCallback<Object> {
	final ConfirmRetryListener listener;

	RetryTaskCallback(ConfirmRetryListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object result) {
		// 提示
		ToastUtils.showToast(listener.activity, R.string.opeartion_success);
		// 关闭提示图层
		listener.activity.currentDialog.dismiss();
	}

	@Override
	public void onFailure(String error) {
		ToastUtils.showToast(listener.activity, R.string.opeartion_fail);
		// 关闭提示图层
		listener.activity.currentDialog.dismiss();
	}

}
