/*
 * Runs when the user info request that follows a login returns. On success it stores the login
 * detail and the user in AppConfig, writes both to LoginCache, and marks the cache as valid in
 * PreferenceStore. It then opens MainActivity. On failure it only shows the server's message.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.bean.UserInfo;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.session.PreferenceStore;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.LogUtils;
import com.melrelor.elevatorguard.mobile.util.LoginCache;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

import java.io.IOException;

/**
 * Ends a login: keeps the login detail and the user info in AppConfig, caches both for the next
 * start and opens the main screen.
 */
class UserInfoCallback implements ResultCallback<UserInfo> {
    final LoginActivity activity;

    private final LoginDetail loginDetail;

    UserInfoCallback(LoginActivity activity, LoginDetail loginDetail) {
        this.activity = activity;
        this.loginDetail = loginDetail;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        // AppConfig is filled before the cache is written, so the session in memory is usable even
        // if the writes below fail.
        AppConfig.setLoginDetail(loginDetail);
        AppConfig.setUserInfo(userInfo);
        // 缓存登录信息和用户信息，下次启动直接进入主界面
        try {
            LoginCache.saveLoginDetail(loginDetail);
            LoginCache.saveUserInfo(userInfo);
            // The flag is set only after both saves succeed. If either save throws, the flag is
            // left as it was, and the login detail may already be on disk without it.
            PreferenceStore.getInstance().putBoolean("isCacheUser", true);
        } catch (IOException e) {
            LogUtils.error(LoginActivity.logger, "saveLoginCache", e);
        }
        // The main screen is opened whether or not the cache writes succeeded.
        ActivityUtils.startActivity(activity, MainActivity.class, true);
    }

    @Override
    public void onFailure(String errMsg) {
        // AppConfig is left untouched on failure, and the user stays on the login screen with the
        // error text shown.
        ToastUtils.showToast(activity, errMsg);
    }
}
