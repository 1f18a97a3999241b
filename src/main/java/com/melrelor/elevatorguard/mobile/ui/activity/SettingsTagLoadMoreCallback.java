/*
 * Receives a further page of tags. Rows go to SettingsTagHandler as what 0 and are appended. An
 * empty page shows a no-data toast and steps currentPage back. A failure shows a toast and sets
 * load state 1.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Message;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.TagList;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

class SettingsTagLoadMoreCallback implements ResultCallback<TagList> {
    final SettingsTagActivity activity;

    SettingsTagLoadMoreCallback(SettingsTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TagList result) {
        if (result == null || result.getRows() == null || result.getRows().size() <= 0) {
            ToastUtils.showToast(this.activity, R.string.no_data);
            // nothing came back for this page, so step the page counter back
            this.activity.currentPage--;
        } else {
            Message message = new Message();
            message.what = 0;
            message.obj = result.getRows();
            this.activity.handler.sendMessage(message);
        }
        // State 0 is set after either branch, so the load view is reset whether or not rows
        // arrived.
        this.activity.refreshLoadView.setLoadState(0);
    }

    @Override
    public void onFailure(String errorMessage) {
        ToastUtils.showToast(this.activity, R.string.network_unavailable);
        // On failure currentPage keeps its value, unlike the empty-page case above.
        this.activity.refreshLoadView.setLoadState(1);
    }
}
