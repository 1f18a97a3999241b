/*
 * Asks MaintenanceApi whether the plan with a given task id has started, and forwards the
 * QueryMaintenanceTaskIsStart or the error message to an optional callback. In the constructor,
 * messageId comes second, before taskId. requestData returns the raw response text, and
 * getResultType names the JsonData<QueryMaintenanceTaskIsStart> shape.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import android.content.Context;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.task.BaseTask;
import com.melrelor.elevatorguard.mobile.bean.QueryMaintenanceTaskIsStart;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

import java.lang.reflect.Type;

public class QueryMaintenanceTaskIsStartTask extends BaseTask<QueryMaintenanceTaskIsStart> {

    private long taskId;
    /**
     * Optional; a null listener drops both outcomes.
     */
    private ResultCallback<QueryMaintenanceTaskIsStart> listener;

    public QueryMaintenanceTaskIsStartTask(Context context, int messageId, long taskId, ResultCallback<QueryMaintenanceTaskIsStart> listener) {
        super(context,messageId);
        this.taskId = taskId;
        this.listener = listener;
    }

    @Override
    public void onSuccess(QueryMaintenanceTaskIsStart queryMaintenanceTaskIsStart) {
        if (listener != null) {
            listener.onSuccess(queryMaintenanceTaskIsStart);
        }
    }

    @Override
    protected void onFailure(String errMsg) {
        if (listener != null) {
            listener.onFailure(errMsg);
        }
    }

    @Override
    public String requestData() throws HttpApiException, NetworkUnavailableException {
        // taskId is handed to isPlanStarted unchanged, with no check for zero or negative values.
        return MaintenanceApi.getInstance().isPlanStarted(taskId);
    }

    @Override
    public Type getResultType() {
        // Returns the JsonData-wrapped type, not the bare bean.
        return new QueryMaintenanceTaskIsStartTypeToken().getType();
    }
}
