/*
 * Shows the logged-in user's profile from the UserInfo in AppConfig and offers logout. initViews
 * fills the title bar and the field views once, during onCreate; the back layout closes the screen
 * and the logout button runs logout. Logout clears the cached and in-memory login state, sets the
 * isCacheUser preference to false, finishes the settings and main screens through their static
 * getInstance accessors, and then opens LoginActivity.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.UserInfo;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.session.PreferenceStore;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;
import com.melrelor.elevatorguard.mobile.util.LoginCache;

/**
 * 项目名称：电梯安全卫士 <br>
 * 源文件名：com.melrelor.elevatorguard.mobile.ui.activity.PersonalInfoActivity.java <br>
 * 功能说明： 个人信息界面
 */

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final LogConfig logger = LogUtils.getLogger(PersonalInfoActivity.class
            .getSimpleName(), true);

    /** 标题栏返回布局 */
    private LinearLayout backLayout;

    /** 标题栏文本显示区 */
    private TextView backTextView;

    /** 编辑按钮 */
    private Button editButton;

    /** 用户名 */
    private TextView usernameTextView;

    /** 昵称 */
    private TextView nicknameTextView;

    /** 性别 */
    private TextView sexTextView;

    private TextView mobileTextView;

    private TextView birthdayTextView;

    /** 退出按钮 */
    private Button logoutButton;

    /**
     * Captured when the activity object is constructed, so initViews shows the user that was
     * current at that moment.
     */
    private UserInfo userInfo = AppConfig.getUserInfo();

    /**
     * 功能： 初始化组件
     */
    private void initViews() {

        backLayout = (LinearLayout) findViewById(R.id.back_ll);
        backLayout.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setText(R.string.personal_information);

        // The title bar's search_button is reused as the edit button: made visible and given the
        // editor drawable.
        editButton = (Button) findViewById(R.id.search_button);
        editButton.setVisibility(View.VISIBLE);
        editButton.setBackgroundResource(R.drawable.editor);

        usernameTextView = (TextView) findViewById(R.id.person_info_username);
        usernameTextView.setText(userInfo.getUserAlias());

        nicknameTextView = (TextView) findViewById(R.id.person_info_nickname);
        nicknameTextView.setText(userInfo.getRealName());

        sexTextView = (TextView) findViewById(R.id.person_info_sex);
        // Only "M" or "m" maps to male; any other non-null value shows female.
        if (userInfo.getUserGender().equalsIgnoreCase("M")) {
            sexTextView.setText(R.string.gender_male);
        } else {
            sexTextView.setText(R.string.gender_female);
        }

        mobileTextView = (TextView) findViewById(R.id.person_info_usermobile);
        mobileTextView.setText(userInfo.getUserMobile());

        birthdayTextView = (TextView) findViewById(R.id.person_info_userbirthday);
        birthdayTextView.setText(userInfo.getBirthday());

        logoutButton = (Button) findViewById(R.id.persona_info_loginout_btn);
        logoutButton.setOnClickListener(this);
    }

    /** 退出登录 */
    private void logout() {
        // 1、清除缓存的登录信息和用户信息
        LoginCache.clearLoginDetail();
        LoginCache.clearUserInfo();

        // The in-memory copies are cleared as well as the cache, so code reading AppConfig after
        // logout gets null.
        AppConfig.setLoginDetail(null);
        AppConfig.setUserInfo(null);

        // isCacheUser is written as false in the shared PreferenceStore alongside clearing the
        // cached details.
        PreferenceStore.getInstance().putBoolean("isCacheUser", false);

        // 2、关闭设置界面和主界面
        SettingsActivity.getInstance().finish();
        // Both screens are finished through their static instances before the login screen starts,
        // so each getInstance has to return a live instance when logout runs.
        MainActivity.getInstance().finish();

        // 3、返回用户登录页面
        ActivityUtils.startActivity(this, LoginActivity.class, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_ll:
            ActivityUtils.finishActivity(this);
            break;
        case R.id.persona_info_loginout_btn:
            LogUtils.info(logger, "onClick", "do loginout");
            logout();
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.persona_info);
        initViews();
    }
}
