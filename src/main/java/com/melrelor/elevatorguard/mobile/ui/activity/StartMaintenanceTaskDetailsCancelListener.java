/*
 * Dialog button handler that dismisses whatever dialog the activity's currentDialog field holds at
 * click time, not the DialogInterface it is given.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.content.DialogInterface;

class StartMaintenanceTaskDetailsCancelListener implements DialogInterface.OnClickListener {
    final StartMaintenanceTaskDetailsActivity activity;

    StartMaintenanceTaskDetailsCancelListener(StartMaintenanceTaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.currentDialog.dismiss();
    }
}
