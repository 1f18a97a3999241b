/*
 * Shows the first-run guide screen; its start button opens the login screen. onCreate registers
 * the button, and this activity is that button's only click handler.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;

/**
 * 引导界面，首次启动时显示，点击开始进入登录界面
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Only the start button is wired to this listener, so any call here means the user tapped
        // start.
        ActivityUtils.startActivity(this, LoginActivity.class, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.guide_start_btn).setOnClickListener(this);
    }
}
