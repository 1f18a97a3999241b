/*
 * Receives the detail of a maintenance task being started and posts a non-null result to the
 * activity's handler as what 0, where it becomes taskDetail and is bound to the screen. A null
 * result shows a no-data toast, and a failure shows a network toast.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Message;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.StartMaintenanceTaskDetail;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

class StartMaintenanceTaskDetailCallback implements ResultCallback<StartMaintenanceTaskDetail> {
    final StartMaintenanceTaskDetailsActivity activity;

    StartMaintenanceTaskDetailCallback(StartMaintenanceTaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StartMaintenanceTaskDetail result) {
        if (result != null) {
            Message message = new Message();
            message.what = 0;
            message.obj = result;
            this.activity.handler.sendMessage(message);
            // The early return limits the no-data toast below to the null case.
            return;
        }
        ToastUtils.showToast(this.activity, R.string.no_data);
    }

    @Override
    public void onFailure(String errorMessage) {
        ToastUtils.showToast(this.activity, R.string.network_unavailable);
    }
}
