/*
 * Shows an abnormal note that is either read-only or editable, chosen by the isShowSubBtn extra.
 * onCreate reads the extras, inflates the layout, then builds the views. In editable mode the
 * submit button sends the typed text as an ABNORMAL status for the given plan and tag through
 * WeiBaoStatusUpdateTask. The result goes to AbnormalNoteSaveCallback along with this activity and
 * the submitted text.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.UserInfo;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem;
import com.melrelor.elevatorguard.mobile.http.task.request.WeiBaoStatusUpdateTask;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;

/**
 * 异常记录
 */
public class AbnormalNoteActivity extends BaseActivity implements View.OnClickListener {

    private long planId;
    String tagId;
    private WeiBaoItem.WeiBaoItemStatus statusCode;
    private LinearLayout backLayout;
    private TextView titleView;
    private Button submitButton;
    private EditText noteEdit;
    private boolean showSubmitButton;
    private String comments;
    /**
     * Read once when the activity object is created. submitNote calls getUserMobile on it, so it
     * must be non-null by the time the note is submitted.
     */
    private UserInfo userInfo = AppConfig.getUserInfo();

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_ll);
        backLayout.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.back_textview);
        titleView.setText(R.string.abnormal_note);

        noteEdit = (EditText) findViewById(R.id.abnormal_note_show_text);
        noteEdit.setText(comments);

        submitButton = (Button) findViewById(R.id.abnormal_note_submit_btn);
        if (!showSubmitButton) {
            //只读：隐藏提交按钮，不可编辑
            submitButton.setVisibility(View.GONE);
            // Without focus the text cannot be edited, which keeps the note read-only.
            noteEdit.setFocusable(false);
        } else {
            //可编辑：显示提交按钮
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setOnClickListener(this);
            noteEdit.setHint(R.string.input_abnomal_text);
            noteEdit.setFocusable(true);
        }
    }

    /**
     * 提交异常记录
     */
    private void submitNote() {
        // Takes the current text of the box rather than the comments extra; this local shadows the
        // field.
        String comments = noteEdit.getText().toString();
        new WeiBaoStatusUpdateTask(
                // 上下文
                this,
                // 加载loading
                R.string.loading,
                // 维保任务ID
                planId,
                // 标签ID
                tagId,
                // 手机号
                userInfo.getUserMobile(),
                // 评论
                comments,
                // 异常状态
                WeiBaoItem.WeiBaoItemStatus.ABNORMAL,
                // 异常记录更新回调
                new AbnormalNoteSaveCallback(this, comments)
        ).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                ActivityUtils.finishActivity(this);
                break;
            case R.id.abnormal_note_submit_btn:
                submitNote();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extra must be present, because casting and unboxing a missing value throws; every
        // caller has to put a Boolean here.
        showSubmitButton = (Boolean) intent.getSerializableExtra("isShowSubBtn");
        if (showSubmitButton) {
            // These are read only in editable mode, where a missing planId would fail unboxing;
            // read-only mode leaves them at their defaults.
            planId = (Long) intent.getSerializableExtra("planId");
            tagId = (String) intent.getSerializableExtra("tagId");
            statusCode = (WeiBaoItem.WeiBaoItemStatus) intent.getSerializableExtra("statusCode");
        }
        comments = (String) intent.getSerializableExtra("comments");
        // The layout is set after the extras are read and before initViews, which needs both the
        // inflated views and the showSubmitButton and comments values.
        setContentView(R.layout.abnormal_note);
        initViews();
    }
}
