/*
 * Base screen for the app's activities. onCreate removes the title bar and keeps the screen on,
 * and each lifecycle callback writes a debug log line.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

public class BaseActivity extends FragmentActivity {

    private static final LogConfig logger = LogUtils.getLogger(BaseActivity.class.getSimpleName(), true);

    /**
     * requestWindowFeature only works before content is added, so subclasses must call
     * super.onCreate before setContentView, as the activities in this package do.
     */
    protected void setupWindow() {
        //禁止标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        LogUtils.debug(logger, "onCreate", "onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.debug(logger, "onDestroy", "onDestroy");
    }

    @Override
    protected void onPause() {
        // Logs before delegating to super, while onCreate and onDestroy log after it.
        LogUtils.debug(logger, "onPause", "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        LogUtils.debug(logger, "onResume", "onResume");
        super.onResume();
    }

    @Override
    protected void onStart() {
        LogUtils.debug(logger, "onStart", "onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        LogUtils.debug(logger, "onStop", "onStop");
        super.onStop();
    }
}
