/*
 * Login screen: reads a username and password, checks that neither is blank, and sends them with
 * the device ID through a LoginTask whose LoginCallback is built with this activity.
 * loadLoginDetail is the follow-up step that, given a LoginDetail, runs a UserInfoTask to fetch
 * the user's details. Pressing back here ends the whole process rather than returning to an
 * earlier screen.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.http.task.request.LoginTask;
import com.melrelor.elevatorguard.mobile.http.task.request.UserInfoTask;
import com.melrelor.elevatorguard.mobile.util.DeviceUtils;
import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

/**
 * 项目名称：电梯安全卫士 <br>
 * 源文件名：com.melrelor.elevatorguard.mobile.ui.activity.LoginActivity.java <br>
 * 功能说明： 登录界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tagged with the simple class name; onKeyDown writes its key-press trace through this logger.
     */
    static final LogConfig logger = LogUtils.getLogger(LoginActivity.class.getSimpleName(), true);

    private EditText usernameEditText;

    private EditText passwordEditText;

    /**
     * 功能描述： 根据登录信息加载用户信息
     * @param loginDetail 用户登录信息对象
     */
    final void loadLoginDetail(LoginDetail loginDetail) {
        // A null detail is ignored: no task runs and no toast is shown.
        if (loginDetail != null) {
            // The callback is built with this activity and the same LoginDetail given to the task,
            // and the R.string.loading resource id is passed to the task alongside them.
            UserInfoTask userInfoTask = new UserInfoTask(this, R.string.loading, loginDetail,
                    new UserInfoCallback(this, loginDetail));
            
            userInfoTask.execute();
        }
    }

    /**
     * 功能描述： 校验用户名和密码
     * @param username 用户名
     * @param password 密码
     * @return 用户名和密码是否均不为空
     */
    private boolean validateInput(String username, String password) {
        // Username is checked first, so with both fields empty only the username toast appears;
        // for example ("", "") shows userid_empty_alarm and returns false.
        if (TextUtils.isEmpty(username)) { // 判断用户名是否为空
            ToastUtils.showToast(this, R.string.userid_empty_alarm);
        } else if (TextUtils.isEmpty(password)) { // 判断密码是否为空
            ToastUtils.showToast(this, R.string.pwd_empty_alarm);
        } else {
            return true;
        }
        // Reached after either toast, so false always means the user has already been told which
        // field is empty.
        return false;
    }

    /**
     * 功能描述： 初始化组件<br>
     */
    private void bindViews() {
        usernameEditText = (EditText) findViewById(R.id.login_username_edittext);
        passwordEditText = (EditText) findViewById(R.id.login_userpwd_edittext);
        findViewById(R.id.login_submit_btn).setOnClickListener(this);
    }

    /**
     * 功能： 实现登录方法
     */
    private void submitLogin() {
        // Both fields are trimmed, so input of only spaces counts as empty in validateInput; the
        // device ID is read even when validation then fails.
        String username = usernameEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        String deviceID = DeviceUtils.getDeviceId();
        if (validateInput(username, password)) {
            LoginTask loginTask = new LoginTask(this, R.string.loading, username, password,
                    deviceID, new LoginCallback(this));
            
            loginTask.execute();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.login_submit_btn:
            submitLogin();
            break;

        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        bindViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.debug(logger, "onKeyDown", "execute onKeyDown method");
        // Back finishes this activity and then System.exit(0) stops the process, so no screen
        // below this one is shown; returning true marks the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            System.exit(0); // 退出应用程序
        }
        // Other keys reach the default handling in the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
