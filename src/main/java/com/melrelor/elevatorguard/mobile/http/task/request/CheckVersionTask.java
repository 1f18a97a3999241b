/*
 * Asks MaintenanceApi for the latest version info, given the current versionCode, and forwards the
 * CheckVersionIsUpdate or the error message to an optional callback. requestData returns the raw
 * response text, and getResultType supplies the JsonData<CheckVersionIsUpdate> type for it.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import android.content.Context;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.task.BaseTask;
import com.melrelor.elevatorguard.mobile.bean.CheckVersionIsUpdate;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

import java.lang.reflect.Type;

public class CheckVersionTask extends BaseTask<CheckVersionIsUpdate> {

    private int versionCode;
    /**
     * Null is allowed; results are then dropped.
     */
    private ResultCallback<CheckVersionIsUpdate> listener;

    public CheckVersionTask(Context context, int messageId, int versionCode, ResultCallback<CheckVersionIsUpdate> listener) {
        super(context,messageId);
        this.versionCode = versionCode;
        this.listener = listener;
    }

    @Override
    public void onSuccess(CheckVersionIsUpdate checkVersionIsUpdate) {
        if (listener != null) {
            listener.onSuccess(checkVersionIsUpdate);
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
        // versionCode is sent as given, with no range check here.
        return MaintenanceApi.getInstance().getLatestVersionInfo(versionCode);
    }

    @Override
    public Type getResultType() {
        // The wrapper type, not CheckVersionIsUpdate alone, matches the response shape.
        return new CheckVersionTypeToken().getType();
    }
}
