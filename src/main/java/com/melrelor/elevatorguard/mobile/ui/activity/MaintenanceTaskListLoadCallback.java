/*
 * Receives the first page of maintenance tasks and posts its rows to the list activity's handler
 * as a what-0 message, so the list is updated through that handler. A null result, null rows or an
 * empty list only shows a no-data toast, and a failure shows a network toast.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Message;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.MaintenanceTaskList;
import com.melrelor.elevatorguard.mobile.bean.MaintenanceTaskListDetail;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

import java.util.List;

class MaintenanceTaskListLoadCallback implements ResultCallback<MaintenanceTaskList> {
    final MaintenanceTaskListActivity activity;

    MaintenanceTaskListLoadCallback(MaintenanceTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaintenanceTaskList result) {
        // The null checks come first, so getRows() is never called on a null result.
        if (result == null || result.getRows() == null || result.getRows().size() <= 0) {
            ToastUtils.showToast(this.activity, R.string.no_data);
        } else {
            List<MaintenanceTaskListDetail> dataList = result.getRows();
            Message message = new Message();
            message.what = 0;
            message.obj = dataList;
            this.activity.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        ToastUtils.showToast(this.activity, R.string.network_unavailable);
    }
}
