/*
 * Receives the reply to a refresh of the maintenance task list. Its rows are posted to the
 * activity's handler as a what-1 message, not the what-0 used by the initial load. A null or empty
 * result shows a no-data toast, and a failure shows a network toast.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Message;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.MaintenanceTaskList;
import com.melrelor.elevatorguard.mobile.bean.MaintenanceTaskListDetail;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

import java.util.List;

class MaintenanceTaskRefreshCallback implements ResultCallback<MaintenanceTaskList> {
    final MaintenanceTaskListActivity activity;

    MaintenanceTaskRefreshCallback(MaintenanceTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaintenanceTaskList result) {
        if (result == null || result.getRows() == null || result.getRows().size() <= 0) {
            ToastUtils.showToast(this.activity, R.string.no_data);
        } else {
            List<MaintenanceTaskListDetail> dataList = result.getRows();
            Message message = new Message();
            message.what = 1;
            message.obj = dataList;
            this.activity.handler.sendMessage(message);
        }
        // The load state goes back to 0 whether or not rows came; only onFailure sets it to 1.
        this.activity.refreshLoadView.setLoadState(0);
    }

    @Override
    public void onFailure(String errorMessage) {
        ToastUtils.showToast(this.activity, R.string.network_unavailable);
        // The page counter is left as it is here, unlike in the load-more callbacks.
        this.activity.refreshLoadView.setLoadState(1);
    }
}
