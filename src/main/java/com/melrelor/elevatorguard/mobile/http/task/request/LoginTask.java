/*
 * Logs in with an account, a password and a device id through MaintenanceApi, and forwards the
 * LoginDetail or the error message to an optional callback. In the constructor, messageId comes
 * second, before the credentials. requestData returns the raw response text, and getResultType
 * names the JsonData<LoginDetail> shape.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import android.content.Context;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.task.BaseTask;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

import java.lang.reflect.Type;

public class LoginTask extends BaseTask<LoginDetail> {

    private String account;
    /**
     * Held in a plain field, never cleared, until requestData sends it.
     */
    private String password;
    private String deviceId;
    /**
     * May be null, which silences both outcomes.
     */
    private ResultCallback<LoginDetail> listener;

    public LoginTask(Context context,int messageId, String account, String password, String deviceId, ResultCallback<LoginDetail> listener) {
        super(context,messageId);
        this.account = account;
        this.password = password;
        this.deviceId = deviceId;
        this.listener = listener;
    }

    @Override
    public void onSuccess(LoginDetail loginDetail) {
        if (listener != null) {
            listener.onSuccess(loginDetail);
        }
    }

    @Override
    protected void onFailure(String errMsg) {
        if (listener != null) {
            listener.onFailure(errMsg);
        }
    }

    /**
     * Credentials go to MaintenanceApi exactly as stored; this class does not transform them.
     */
    @Override
    public String requestData() throws HttpApiException, NetworkUnavailableException {
        return MaintenanceApi.getInstance().login(account,password,deviceId);
    }

    @Override
    public Type getResultType() {
        // Builds a new token on each call; the result describes JsonData<LoginDetail>.
        return new LoginTypeToken().getType();
    }
}
