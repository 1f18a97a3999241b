/*
 * Displays one of two bundled HTML pages in a WebView, picked by the type extra. about_us loads
 * about_us_info.html with the about-us title, and terms_of_use loads terms_of_use_info.html with
 * the clauses title. The back row closes the screen.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

/**
 * 关于我们 & 使用条款界面
 */
public class AboutUsAndUseClausesActivity extends BaseActivity
        implements View.OnClickListener {
    private LinearLayout backLayout;
    private TextView titleView;

    // 界面类型，about_us:关于我们界面， terms_of_use:使用条款界面
    private String type;
    private static final LogConfig logger = LogUtils.getLogger(AboutUsAndUseClausesActivity.class.getSimpleName(), true);

    private WebView webView;

    /**
     * View初始化
     */
    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_ll);
        backLayout.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.back_textview);

        webView = (WebView) findViewById(R.id.webView);

        // Any other type, including null or empty, matches neither branch, so the title stays as
        // the layout sets it and the WebView loads nothing.
        if (!TextUtils.isEmpty(type) && "about_us".equals(type)) {
            titleView.setText(R.string.about_us);
            webView.loadUrl("file:///android_asset/about_us_info.html");//载入网页
        } else if (!TextUtils.isEmpty(type) && "terms_of_use".equals(type)) {
            titleView.setText(R.string.use_clauses);
            webView.loadUrl("file:///android_asset/terms_of_use_info.html");//载入网页
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_ll:
                ActivityUtils.finishActivity(this);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView and initViews, since initViews picks the page from it.
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.activity_about_us);
        initViews();
    }

}
