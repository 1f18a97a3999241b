/*
 * Shows the information centre screen with a titled back bar and nothing else to interact with.
 * The back bar is the only view wired to this activity's click handler, so any click closes the
 * screen.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;

/**
 * 信息中心界面
 */
public class InfoCenreActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Any click closes the screen, because back_ll is the only view registered with this
        // listener.
        ActivityUtils.finishActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_centre);
        ((TextView) findViewById(R.id.back_textview)).setText(R.string.info_centre);
        findViewById(R.id.back_ll).setOnClickListener(this);
    }
}
