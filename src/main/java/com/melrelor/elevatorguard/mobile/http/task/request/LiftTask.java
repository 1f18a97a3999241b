/*
 * Fetches one lift's details by id from MaintenanceApi and forwards the Lift or the error message
 * to an optional callback. requestData returns the raw response text, and getResultType names the
 * JsonData<Lift> shape it should match.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import android.content.Context;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.task.BaseTask;
import com.melrelor.elevatorguard.mobile.bean.Lift;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

import java.lang.reflect.Type;

public class LiftTask extends BaseTask<Lift> {

    private long liftId;
    /**
     * Null is allowed; results are then ignored.
     */
    private ResultCallback<Lift> listener;
    /**
     * messageId comes after liftId here.
     */
    public LiftTask(Context context, long liftId, int messageId, ResultCallback<Lift> listener) {
        super(context,messageId);
        this.liftId = liftId;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Lift lift) {
        if (listener != null) {
            listener.onSuccess(lift);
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
        // liftId is sent unchecked, so 0 or a negative id reaches the API call as is.
        return MaintenanceApi.getInstance().getLiftDetails(liftId);
    }

    @Override
    public Type getResultType() {
        // Returns the wrapper type, so the payload is read together with the JsonData envelope.
        return new LiftTypeToken().getType();
    }
}
