/*
 * Commits one tag's maintenance result for a plan. The constructor stores the plan id, tag id,
 * mobile, comments and status. requestData hands all five to commitMaintainContent on the
 * MaintenanceApi singleton and returns its reply string, and getResultType declares
 * JsonData<Object>. The outcome goes to the callback when one is set.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import android.content.Context;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.task.BaseTask;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem.WeiBaoItemStatus;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

import java.lang.reflect.Type;

public class WeiBaoStatusUpdateTask extends BaseTask<Object> {
    private long planId;

    private String tagId;

    private String mobile;

    private String comments;

    /**
     * Sent as given; AbnormalNoteActivity always passes ABNORMAL.
     */
    private WeiBaoItemStatus status;

    private ResultCallback<Object> callback;

    /**
     * messageId goes to BaseTask; AbnormalNoteActivity passes a string resource id here.
     */
    public WeiBaoStatusUpdateTask(Context context, int messageId, long planId, String tagId, String mobile, String comments, WeiBaoItemStatus status, ResultCallback<Object> callback) {
        super(context, messageId);
        this.planId = planId;
        this.tagId = tagId;
        this.mobile = mobile;
        this.comments = comments;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    protected void onFailure(String msg) {
        if (callback != null) {
            callback.onFailure(msg);
        }
    }

    @Override
    public String requestData() throws HttpApiException, NetworkUnavailableException {
        // The argument order must match commitMaintainContent's parameters: plan id, tag id,
        // mobile, comments, status. The values are read when the request runs, but nothing
        // reassigns them after construction.
        return MaintenanceApi.getInstance().commitMaintainContent(planId, tagId, mobile, comments, status);
    }

    @Override
    public Type getResultType() {
        return new WeiBaoStatusUpdateTypeToken(this).getType();
    }
}
