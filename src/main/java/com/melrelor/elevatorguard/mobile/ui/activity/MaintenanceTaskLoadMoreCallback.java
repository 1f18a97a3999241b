package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Message;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.MaintenanceTaskList;
import com.melrelor.elevatorguard.mobile.bean.MaintenanceTaskListDetail;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

import java.util.List;

/**
 * Handles the next page of maintenance tasks. currentPage has already been advanced for this
 * request, which is why an empty reply steps it back.
 */
class MaintenanceTaskLoadMoreCallback implements ResultCallback<MaintenanceTaskList> {
    final MaintenanceTaskListActivity activity;

    MaintenanceTaskLoadMoreCallback(MaintenanceTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaintenanceTaskList result) {
        if (result == null || result.getRows() == null || result.getRows().size() <= 0) {
            ToastUtils.showToast(this.activity, R.string.no_data);
            // nothing came back for this page, so step the page counter back
            this.activity.currentPage--;
        } else {
            List<MaintenanceTaskListDetail> dataList = result.getRows();
            Message message = new Message();
            // what 0, the same code as the first load.
            message.what = 0;
            message.obj = dataList;
            this.activity.handler.sendMessage(message);
        }
        this.activity.refreshLoadView.setLoadState(0);
    }

    /**
     * A failure sets state 1 rather than 0, leaves the list as it was and steps the page counter
     * back, so the next load-more asks for the same page.
     */
    @Override
    public void onFailure(String errorMessage) {
        ToastUtils.showToast(this.activity, R.string.network_unavailable);
        this.activity.currentPage--;
        this.activity.refreshLoadView.setLoadState(1);
    }
}
