/*
 * Click handler that sends a status update marking one maintenance item NORMAL, then closes the
 * activity's customDialog. The request's reply goes to a StatusUpdateCallback built with this
 * listener and the same tagId.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.view.View;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem.WeiBaoItemStatus;
import com.melrelor.elevatorguard.mobile.http.task.request.WeiBaoStatusUpdateTask;

class StartMaintenanceTaskSubmitListener implements View.OnClickListener {
    private final String tagId;
    final StartMaintenanceTaskDetailsActivity activity;

    StartMaintenanceTaskSubmitListener(StartMaintenanceTaskDetailsActivity activity, String tagId) {
        this.activity = activity;
        this.tagId = tagId;
    }

    @Override
    public void onClick(View v) {
        // Marks the item of this tagId NORMAL, with the user's mobile. userInfo must be set before
        // the click.
        new WeiBaoStatusUpdateTask(this.activity, R.string.loading, this.activity.planId, this.tagId, this.activity.userInfo.getUserMobile(), null, WeiBaoItemStatus.NORMAL, new StatusUpdateCallback(this, this.tagId)).execute();
        // customDialog is dismissed once execute() returns, on every click.
        this.activity.customDialog.dismiss();
    }
}
