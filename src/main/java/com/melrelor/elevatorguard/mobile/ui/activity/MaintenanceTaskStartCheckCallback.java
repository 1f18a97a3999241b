/*
 * Acts on the server's answer to whether a maintenance task may start, using the task detail
 * captured when the callback was made. A null result shows a no-data toast. A true flag opens one
 * of two screens, chosen by start mode. A false flag shows the not-started alarm dialog, and a
 * network failure only shows a toast.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.MaintenanceTaskListDetail;
import com.melrelor.elevatorguard.mobile.bean.QueryMaintenanceTaskIsStart;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

class MaintenanceTaskStartCheckCallback implements ResultCallback<QueryMaintenanceTaskIsStart> {
    private final MaintenanceTaskListDetail detail;
    final MaintenanceTaskListActivity activity;

    MaintenanceTaskStartCheckCallback(MaintenanceTaskListActivity activity, MaintenanceTaskListDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onSuccess(QueryMaintenanceTaskIsStart result) {
        if (result == null) {
            ToastUtils.showToast(this.activity, R.string.no_data);
        } else if (result.getFlag()) {
            Map<String, Serializable> extras = new HashMap();
            // A true start mode opens the task details screen directly with only the plan id, then
            // returns so the second launch below is skipped.
            if (result.getStartMode()) {
                extras.put("planId", this.detail.getPlanId());
                ActivityUtils.startActivityWithExtras(this.activity, StartMaintenanceTaskDetailsActivity.class, false, extras);
                return;
            }
            // Otherwise StartMaintenanceActivity gets the plan id plus the location address and
            // maintain cycle taken from the same detail.
            extras.put("planId", this.detail.getPlanId());
            extras.put("locationAddress", this.detail.getLocationAddress());
            extras.put("maintainCycle", this.detail.getMaintainCycle());
            ActivityUtils.startActivityWithExtras(this.activity, StartMaintenanceActivity.class, false, extras);
        } else {
            // A false flag passes the alarm title and the not-started message to showAlertDialog,
            // and no screen opens.
            this.activity.showAlertDialog(R.string.alarm, R.string.maintenance_task_no_start);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        ToastUtils.showToast(this.activity, R.string.network_unavailable);
    }
}
