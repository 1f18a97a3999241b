/*
 * Receives the login reply for LoginActivity. A successful login detail is handed to the
 * activity's loadLoginDetail, and a failure shows the server's message as a toast.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

/**
 * Receives the login reply; a login goes on to load the user's info, which UserInfoCallback keeps
 * together with this login detail.
 */
class LoginCallback implements ResultCallback<LoginDetail> {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginDetail loginDetail) {
        // Passes the result on unchanged; this callback keeps no copy and stores nothing in
        // AppConfig itself.
        activity.loadLoginDetail(loginDetail);
    }

    @Override
    public void onFailure(String errMsg) {
        // 显示服务器返回的错误信息，停留在登录界面
        ToastUtils.showToast(activity, errMsg);
    }
}
