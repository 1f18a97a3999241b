/*
 * Dialog button handler that closes the dialog held in the list activity's dialog field, not the
 * DialogInterface passed in, whichever button was pressed.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.content.DialogInterface;

class MaintenanceTaskDismissListener implements DialogInterface.OnClickListener {
    final MaintenanceTaskListActivity activity;

    MaintenanceTaskDismissListener(MaintenanceTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.dialog.dismiss();
    }
}
