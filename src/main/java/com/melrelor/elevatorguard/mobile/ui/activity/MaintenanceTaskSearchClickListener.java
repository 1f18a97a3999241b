/*
 * Shows the task list's search dialog when the title-bar button is tapped. initViews builds that
 * dialog before attaching this listener.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.view.View;

/**
 * Opens the activity's searchDialog, which must already exist when the button is clicked.
 */
class MaintenanceTaskSearchClickListener implements View.OnClickListener {
    final MaintenanceTaskListActivity activity;

    MaintenanceTaskSearchClickListener(MaintenanceTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.searchDialog.show();
    }
}
