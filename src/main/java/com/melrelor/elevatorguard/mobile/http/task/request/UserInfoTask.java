/*
 * Fetches user info from MaintenanceApi using a LoginDetail, the type LoginTask delivers, and
 * forwards the UserInfo or the error message to an optional callback. requestData returns the raw
 * response text, and getResultType names the JsonData<UserInfo> shape.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import android.content.Context;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.task.BaseTask;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.bean.UserInfo;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

import java.lang.reflect.Type;

public class UserInfoTask extends BaseTask<UserInfo> {

    /**
     * Kept by reference and passed whole to the API call; null is not rejected here.
     */
    private LoginDetail loginDetail;
    /**
     * Null makes both callbacks do nothing.
     */
    private ResultCallback<UserInfo> listener;

    public UserInfoTask(Context context, int messageId, LoginDetail loginDetail, ResultCallback<UserInfo> listener) {
        super(context,messageId);
        this.loginDetail = loginDetail;
        this.listener = listener;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        if (listener != null) {
            listener.onSuccess(userInfo);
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
        // The info comes from getRoleByCompany, which is given the whole LoginDetail.
        return MaintenanceApi.getInstance().getRoleByCompany(loginDetail);
    }

    @Override
    public Type getResultType() {
        return new UserInfoTypeToken().getType();
    }
}
