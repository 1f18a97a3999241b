/*
 * Binds a tag to a lift by sending the lift id, key value, key name and tag info to
 * MaintenanceApi, and hands the BindTagResult or the error text to an optional callback.
 * requestData returns the raw response string, and getResultType names the JsonData<BindTagResult>
 * wrapper that the text is expected to match.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import android.content.Context;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.task.BaseTask;
import com.melrelor.elevatorguard.mobile.bean.BindTagResult;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

import java.lang.reflect.Type;

public class BindTagTask extends BaseTask<BindTagResult> {

    private long liftId;
    private String keyValue;
    private String keyCname;
    private String tagInfo;
    /**
     * May be null; both callbacks then do nothing.
     */
    private ResultCallback<BindTagResult> listener;

    /**
     * messageId comes second here; several other tasks take it after their query fields.
     */
    public BindTagTask(Context context, int messageId, long liftId, String keyValue, String keyCname, String tagInfo, ResultCallback<BindTagResult> listener) {
        super(context,messageId);
        this.liftId = liftId;
        this.keyValue = keyValue;
        this.keyCname = keyCname;
        this.tagInfo = tagInfo;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BindTagResult result) {
        if (listener != null) {
            listener.onSuccess(result);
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
        // The fields are passed unchanged, in the same order the constructor takes them after
        // context and messageId.
        return MaintenanceApi.getInstance().bindTagWithMaintainContent(liftId,keyValue,keyCname,tagInfo);
    }

    @Override
    public Type getResultType() {
        // Builds a fresh token on each call; its getType yields the full generic type.
        return new BindTagTypeToken().getType();
    }
}
