/*
 * Handles the reply to saving an abnormal note. On success it shows a toast, hands the entered
 * comments back to the calling screen with an ABNORMAL status and the activity's tagId, and closes
 * the activity. On failure it only shows a toast.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem.WeiBaoItemStatus;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

class AbnormalNoteSaveCallback implements ResultCallback<Object> {
    private final String comments;
    final AbnormalNoteActivity activity;

    AbnormalNoteSaveCallback(AbnormalNoteActivity activity, String comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.showToast(this.activity, R.string.opeartion_success);
        Intent data = new Intent();
        data.putExtra("comments", this.comments);
        data.putExtra("status", WeiBaoItemStatus.ABNORMAL);
        data.putExtra("tagId", this.activity.tagId);
        // The result must be set before finish() or the caller never gets the comments, ABNORMAL
        // status and tagId.
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.finish();
    }

    @Override
    public void onFailure(String errorMessage) {
        // No result is set and finish is not called here, so the activity stays open with its
        // input.
        ToastUtils.showToast(this.activity, R.string.opeartion_fail);
    }
}
