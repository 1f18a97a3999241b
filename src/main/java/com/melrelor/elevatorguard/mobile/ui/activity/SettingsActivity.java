/*
 * The settings menu, linking to personal info, about us, terms of use and version info. Each row
 * is a click target handled in onClick. The about-us and terms pages share
 * AboutUsAndUseClausesActivity and differ only in the "type" extra. A static reference to the last
 * created instance lets other screens reach it.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置界面：个人信息、关于我们、使用条款、版本信息
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate, so PersonalInfoActivity can finish this screen on logout.
     */
    private static SettingsActivity instance = null;

    /**
     * 功能描述： 返回最近创建的SettingsActivity实例
     */
    public static SettingsActivity getInstance() {
        // Null until the first onCreate. After that it is whichever instance ran onCreate last.
        return instance;
    }

    /**
     * 打开关于我们 / 使用条款界面，type 为 about_us 或 terms_of_use
     */
    private void openPage(String type) {
        // The extras map holds a single "type" entry, the only thing that tells the shared page
        // which text to show.
        Map<String, Serializable> extras = new HashMap<String, Serializable>();
        extras.put("type", type);
        ActivityUtils.startActivityWithExtras(this, AboutUsAndUseClausesActivity.class, false, extras);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_ll:
            ActivityUtils.finishActivity(this);
            break;
        case R.id.settings_personal_info:
            ActivityUtils.startActivity(this, PersonalInfoActivity.class, false);
            break;
        case R.id.settings_about_us:
            openPage("about_us");
            break;
        case R.id.settings_terms_of_use:
            openPage("terms_of_use");
            break;
        case R.id.settings_version_info:
            ActivityUtils.startActivity(this, VersionInfoActivity.class, false);
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so getInstance returns this screen as soon as
        // onCreate starts.
        instance = this;
        setContentView(R.layout.activity_settings);

        ((TextView) findViewById(R.id.back_textview)).setText(R.string.settings);
        findViewById(R.id.back_ll).setOnClickListener(this);
        findViewById(R.id.settings_personal_info).setOnClickListener(this);
        findViewById(R.id.settings_about_us).setOnClickListener(this);
        findViewById(R.id.settings_terms_of_use).setOnClickListener(this);
        findViewById(R.id.settings_version_info).setOnClickListener(this);
    }
}
