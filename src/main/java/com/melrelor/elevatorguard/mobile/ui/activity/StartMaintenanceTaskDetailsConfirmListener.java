package com.melrelor.elevatorguard.mobile.ui.activity;

import android.content.DialogInterface;

import com.melrelor.elevatorguard.mobile.bean.StartMaintenanceTaskItem;

class StartMaintenanceTaskDetailsConfirmListener implements DialogInterface.OnClickListener {
    private final StartMaintenanceTaskItem item;
    final StartMaintenanceTaskDetailsActivity activity;

    StartMaintenanceTaskDetailsConfirmListener(StartMaintenanceTaskDetailsActivity activity, StartMaintenanceTaskItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the item's maintain item and tag info to showItemStatusDialog, then closes
        // whichever dialog currentDialog holds at click time.
        this.activity.showItemStatusDialog(this.item.getMaintainItem(), this.item.getTagInfo());
        this.activity.currentDialog.dismiss();
    }
}
