package com.melrelor.elevatorguard.mobile.ui.activity;

import android.view.View;

/**
 * Opens the activity's addDialog, which must already exist when the button is clicked.
 */
class MaintenanceTaskAddClickListener implements View.OnClickListener {
    final MaintenanceTaskListActivity activity;

    MaintenanceTaskAddClickListener(MaintenanceTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.addDialog.show();
    }
}
