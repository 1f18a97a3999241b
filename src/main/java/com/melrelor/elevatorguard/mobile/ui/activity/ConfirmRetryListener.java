package com.melrelor.elevatorguard.mobile.ui.activity;

import android.content.DialogInterface;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.http.task.request.MaintenanceStartTask;

/**
 * 确认重试监听
 *
 */
class ConfirmRetryListener implements DialogInterface.OnClickListener {
	final StartMaintenanceTaskDetailsActivity activity;

	ConfirmRetryListener(StartMaintenanceTaskDetailsActivity activity) {
		this.activity = activity;
	}

	/**
	 * This restarts the maintenance task for activity.planId. The dialog closes with the button
	 * press; RetryTaskCallback dismisses currentDialog again when the task reports back.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 启动任务
		MaintenanceStartTask task = new MaintenanceStartTask(activity,
				R.string.loading, activity.planId,
				new RetryTaskCallback(this));

		// 异步执行任务
		task.execute();

	}
}
