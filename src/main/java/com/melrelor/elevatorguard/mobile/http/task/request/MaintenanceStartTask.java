/*
 * Starts a maintenance plan on the server as a BaseTask. requestData sends the plan id through the
 * MaintenanceApi singleton and returns the response string, and getResultType gives
 * JsonData<Object> as its shape. onSuccess and onFailure pass the outcome to the caller's
 * callback. If the callback is null, results are dropped.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import android.content.Context;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.task.BaseTask;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

import java.lang.reflect.Type;

public class MaintenanceStartTask extends BaseTask<Object> {
    /**
     * Sent unchanged to startMaintainPlan and fixed at construction.
     */
    private long planId;

    private ResultCallback<Object> callback;

    public MaintenanceStartTask(Context context, int messageId, long planId, ResultCallback<Object> callback) {
        super(context, messageId);
        this.planId = planId;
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
        return MaintenanceApi.getInstance().startMaintainPlan(planId);
    }

    @Override
    public Type getResultType() {
        return new MaintenanceStartTypeToken(this).getType();
    }
}
