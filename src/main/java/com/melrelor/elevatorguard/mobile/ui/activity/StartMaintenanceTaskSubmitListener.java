package com.melrelor.elevatorguard.mobile.ui.activity;

import android.view.View;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem.WeiBaoItemStatus;
import com.melrelor.elevatorguard.mobile.http.task.request.WeiBaoStatusUpdateTask;

class StartMaintenanceTaskSubmitListener implements View.OnClickListener {
    private final String label;
    final StartMaintenanceTaskDetailsActivity activity;

    StartMaintenanceTaskSubmitListener(StartMaintenanceTaskDetailsActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // Marks the plan NORMAL with this label and the user's mobile. userInfo must be set before
        // the click.
        new WeiBaoStatusUpdateTask(this.activity, R.string.loading, this.activity.planId, this.label, this.activity.userInfo.getUserMobile(), null, WeiBaoItemStatus.NORMAL, new StatusUpdateCallback(this, this.label)).execute(new Void[0]);
        // The dialog closes as soon as the request starts, without waiting for its reply.
        this.activity.customDialog.dismiss();
    }
}
