/*
 * Updates the task details screen from posted messages. A what-0 message stores a new task detail
 * and binds it. A what-1 message swaps in a new maintain content list and refreshes it. Other
 * codes are ignored.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.melrelor.elevatorguard.mobile.bean.StartMaintenanceTaskDetail;

import java.util.List;

class StartMaintenanceTaskDetailsHandler extends Handler {
    final StartMaintenanceTaskDetailsActivity activity;

    StartMaintenanceTaskDetailsHandler(StartMaintenanceTaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.activity.taskDetail = (StartMaintenanceTaskDetail) msg.obj;
                this.activity.bindTaskInfo();
                return;
            case 1:
                // A what-1 message needs taskDetail set by an earlier what-0 message, because it
                // is used here without a null check.
                this.activity.taskDetail.setMaintainContent((List) msg.obj);
                this.activity.refreshMaintenanceList();
                return;
            default:
                return;
        }
    }
}
