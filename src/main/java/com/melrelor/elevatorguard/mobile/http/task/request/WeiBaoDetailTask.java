/*
 * Fetches one WeiBao detail by id through MaintenanceApi.getMaintainByPlanId, and forwards the
 * WeiBaoDetail or the error message to an optional callback. In the constructor, messageId comes
 * second. requestData returns the raw response text, and getResultType names the
 * JsonData<WeiBaoDetail> shape.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import android.content.Context;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.task.BaseTask;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoDetail;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

import java.lang.reflect.Type;

public class WeiBaoDetailTask extends BaseTask<WeiBaoDetail> {

    private long weiBaoId;
    /**
     * May be null; results are then ignored.
     */
    private ResultCallback<WeiBaoDetail> listener;
    public WeiBaoDetailTask(Context context, int messageId, long weiBaoId, ResultCallback<WeiBaoDetail> listener) {
        super(context,messageId);
        this.weiBaoId = weiBaoId;
        this.listener = listener;
    }

    @Override
    public void onSuccess(WeiBaoDetail weiBaoDetail) {
        if (listener != null) {
            listener.onSuccess(weiBaoDetail);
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
        // weiBaoId is sent as the plan id, unchecked.
        return MaintenanceApi.getInstance().getMaintainByPlanId(weiBaoId);
    }

    @Override
    public Type getResultType() {
        // Builds a fresh token on each call, for JsonData<WeiBaoDetail>.
        return new WeiBaoDetailTypeToken().getType();
    }
}
