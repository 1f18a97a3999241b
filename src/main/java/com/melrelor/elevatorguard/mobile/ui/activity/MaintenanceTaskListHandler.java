/*
 * Applies a loaded page of tasks to MaintenanceTaskListActivity's shared taskList and pushes it to
 * the adapter. It runs on the thread that created it, the activity's main thread, so list changes
 * and adapter updates never overlap. It reads only msg.what and msg.obj.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.melrelor.elevatorguard.mobile.bean.MaintenanceTaskListDetail;

import java.util.List;

/**
 * Applies loaded task rows to the task list: what 0 appends them (first load, search,
 * load-more); what 1 replaces them (refresh).
 */
class MaintenanceTaskListHandler extends Handler {
    final MaintenanceTaskListActivity activity;

    MaintenanceTaskListHandler(MaintenanceTaskListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.taskList.clear();
                // fall through: the refreshed rows then go in as a first page
            case 0:
                // msg.obj must be a List of MaintenanceTaskListDetail; the unchecked cast fails on
                // anything else. For example, a refresh (what 1) with three rows leaves exactly
                // three rows, while a load-more (what 0) adds them after the existing ones.
                this.activity.taskList.addAll((List<MaintenanceTaskListDetail>) msg.obj);
                // Called after every change so the adapter sees the new contents of the same list.
                this.activity.adapter.setTasks(this.activity.taskList);
                break;
            default:
                // Other what values are ignored and leave the list untouched.
                break;
        }
    }
}
