/*
 * Receives the first page of tags and posts the rows as what 0 to SettingsTagHandler, which
 * appends them to tagList. A null or empty result shows a no-data toast, and a failure shows a
 * network toast.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Message;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.TagList;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

class SettingsTagLoadCallback implements ResultCallback<TagList> {
    final SettingsTagActivity activity;

    SettingsTagLoadCallback(SettingsTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TagList result) {
        // Null result and null rows are checked before size(), so getRows() is never called on a
        // null result.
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
