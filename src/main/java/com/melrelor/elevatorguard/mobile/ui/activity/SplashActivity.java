/*
 * Shows a splash layout and, after AppConfig.defaultTimeout, runs a runnable built with this
 * activity; navigateNext then picks the next screen. A first install goes to the guide. Otherwise
 * a changed app version clears stored login data and the current version is saved. The user then
 * goes to the main screen only with a logged-in detail and user info, and to login in every other
 * case.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.bean.UserInfo;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.session.PreferenceStore;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.LoginCache;
import com.melrelor.elevatorguard.mobile.util.VersionUtils;

public class SplashActivity extends BaseActivity {
	
	private Handler handler = new Handler();
	private boolean firstLaunch;

	private void scheduleJump() {
		this.handler.postDelayed(new SplashStartRunnable(this),
				AppConfig.defaultTimeout);
	}

	final void navigateNext() {
		this.firstLaunch = PreferenceStore.getInstance().isFirstInstall();
		// The first-install flag is cleared before leaving, so the guide shows only once; this
		// branch does not save the version name.
		if(firstLaunch) {
			PreferenceStore.getInstance().setFirstInstall(false);
			ActivityUtils.startActivity(SplashActivity.this, GuideActivity.class, true);
		} else {

            String newVersionName = VersionUtils.getCurrentVersionName(this);
            String savedVersionName = PreferenceStore.getInstance().getVersionName();
            // An empty saved name, as left by the first-install branch, skips the clearing, so the
            // first normal launch keeps any stored login.
            if((!TextUtils.isEmpty(savedVersionName)) && (newVersionName != null)) {
                if(!newVersionName.equals(savedVersionName)) {
                    //clear cache here
                    LoginCache.clearLoginDetail();
                    LoginCache.clearUserInfo();
                    AppConfig.setLoginDetail(null);
                    AppConfig.setUserInfo(null);
                }
            }
            // Saved on every non-first launch, so the next comparison is made against this
            // version.
            PreferenceStore.getInstance().setVersionName(newVersionName);

            LoginDetail loginDetail = AppConfig.getLoginDetail();
            UserInfo userInfo = AppConfig.getUserInfo();
            // MainActivity needs both objects present and isLogin true; every other case goes to
            // LoginActivity.
            if(loginDetail != null && userInfo != null) {
                if(loginDetail.isLogin() && userInfo != null) {
                    ActivityUtils.startActivity(this, MainActivity.class, true);
                } else {
                    ActivityUtils.startActivity(this, LoginActivity.class, true);
                }
            } else {
                ActivityUtils.startActivity(this, LoginActivity.class, true);
            }
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		this.scheduleJump();
	}

	@Override
	protected void onDestroy() {
		// Leaving before the timeout cancels the jump.
		this.handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
