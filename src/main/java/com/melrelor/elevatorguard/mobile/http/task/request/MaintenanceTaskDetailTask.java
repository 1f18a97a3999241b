/*
 * Fetches maintenance detail for one id as a BaseTask. requestData passes taskId to
 * getMaintainByPlanId on the MaintenanceApi singleton and returns the raw response text.
 * getResultType declares that text as JsonData<StartMaintenanceTaskDetail>, and the success and
 * failure hooks forward to the optional callback.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import android.content.Context;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.task.BaseTask;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.bean.StartMaintenanceTaskDetail;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

import java.lang.reflect.Type;

public class MaintenanceTaskDetailTask extends BaseTask<StartMaintenanceTaskDetail> {
    private ResultCallback<StartMaintenanceTaskDetail> callback;

    /**
     * Passed as the argument of getMaintainByPlanId, so it must hold the value that call expects.
     */
    private long taskId;

    public MaintenanceTaskDetailTask(Context context, int messageId, long taskId, ResultCallback<StartMaintenanceTaskDetail> callback) {
        super(context, messageId);
        this.taskId = taskId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(StartMaintenanceTaskDetail detail) {
        // A null callback makes both success and failure silent no-ops.
        if (callback != null) {
            callback.onSuccess(detail);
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
        return MaintenanceApi.getInstance().getMaintainByPlanId(taskId);
    }

    @Override
    public Type getResultType() {
        return new MaintenanceTaskDetailTypeToken(this).getType();
    }
}
