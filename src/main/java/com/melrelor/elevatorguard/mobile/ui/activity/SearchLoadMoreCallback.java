package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Message;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.LiftList;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

/**
 * Handles the next page of lift search results.
 */
class SearchLoadMoreCallback implements ResultCallback<LiftList> {
    final SearchActivity activity;

    SearchLoadMoreCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LiftList result) {
        if (result == null || result.getRows() == null || result.getRows().size() <= 0) {
            ToastUtils.showToast(this.activity, R.string.no_data);
            // nothing came back for this page, so step the page counter back
            this.activity.currentPage--;
        } else {
            Message message = new Message();
            // what 1 makes SearchHandler append this page to the rows shown before.
            message.what = 1;
            message.obj = result.getRows();
            this.activity.handler.sendMessage(message);
        }
        // State 0 follows every reply, empty or not. onFailure sets 1.
        this.activity.refreshLoadView.setLoadState(0);
    }

    @Override
    public void onFailure(String errorMessage) {
        ToastUtils.showToast(this.activity, R.string.network_unavailable);
        // the page failed, so the next load-more asks for it again
        this.activity.currentPage--;
        this.activity.refreshLoadView.setLoadState(1);
    }
}
