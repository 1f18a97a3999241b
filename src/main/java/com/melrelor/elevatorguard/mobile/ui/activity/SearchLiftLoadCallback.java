/*
 * Receives the first search page of lifts and posts its rows to SearchHandler as what 0, which
 * clears dataList before adding them. An empty or missing result only shows a no-data toast and
 * leaves the shown rows as they are, and a failure shows a network toast.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Message;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.LiftList;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

class SearchLiftLoadCallback implements ResultCallback<LiftList> {
    final SearchActivity activity;

    SearchLiftLoadCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LiftList result) {
        // Neither branch here changes the page counter or the load state.
        if (result == null || result.getRows() == null || result.getRows().size() <= 0) {
            ToastUtils.showToast(this.activity, R.string.no_data);
        } else {
            Message message = new Message();
            message.what = 0;
            message.obj = result.getRows();
            this.activity.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        ToastUtils.showToast(this.activity, R.string.network_unavailable);
    }
}
