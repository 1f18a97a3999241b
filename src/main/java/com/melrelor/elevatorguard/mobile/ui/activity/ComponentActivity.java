/*
 * Binds a tag to one maintenance item of a lift. onCreate reads the lift id, key value, item,
 * requirement and current tag from the launching intent. The bind button checks the network first:
 * with no connection it shows a dialog that can open the network settings, and otherwise it runs a
 * BindTagTask whose reply comes back to this activity. On success the screen closes, and on
 * failure it stays open so the user can edit the tag and retry.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrelor.elevatorguard.core.network.NetworkUtil;
import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.BindTagResult;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.http.task.request.BindTagTask;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

/**
 * 维保项目的标签绑定：显示 SettingsTagActivity 传来的维保项目和维保要求，把输入框中的标签绑定到该项目。
 */
public class ComponentActivity extends BaseActivity implements View.OnClickListener, ResultCallback<BindTagResult> {

    /** 无网络时的提示框 */
    AlertDialog dialog;

    /**
     * Taken from the "liftId" extra and defaults to 0 when the extra is missing. keyValue and
     * maintainItem are null when their extras are absent.
     */
    private long liftId;
    private String keyValue;
    private String maintainItem;

    /** 标签编号，打开时为当前绑定的标签 */
    private EditText tagEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_component);

        findViewById(R.id.back_ll).setOnClickListener(this);
        ((TextView) findViewById(R.id.back_textview)).setText(R.string.settings_tag);

        Intent intent = getIntent();
        // The extras are read once here and reused by bindTag, so every retry sends the same lift,
        // key and item.
        liftId = intent.getLongExtra("liftId", 0L);
        keyValue = intent.getStringExtra("keyValue");
        maintainItem = intent.getStringExtra("maintainItem");
        ((TextView) findViewById(R.id.component_maintain_item)).setText(maintainItem);
        ((TextView) findViewById(R.id.component_maintain_claim)).setText(intent.getStringExtra("maintainClaim"));
        tagEdit = (EditText) findViewById(R.id.component_tag_edittext);
        // Pre-filled with the "tagId" extra. A missing extra leaves the box empty.
        tagEdit.setText(intent.getStringExtra("tagId"));
        findViewById(R.id.component_bind_button).setOnClickListener(this);
    }

    /**
     * 绑定标签；无网络时提示打开网络设置
     */
    private void bindTag() {
        // Checked before every bind attempt, so a connection restored after a failed try is picked
        // up on the next tap.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            // Kept in a field so the listeners built with this activity can reach the dialog.
            dialog = new AlertDialog.Builder(this).setTitle(R.string.alarm)
                    .setMessage(R.string.network_unavailable)
                    .setPositiveButton(R.string.network_settings, new ComponentWirelessSettingsListener(this))
                    .setNegativeButton(R.string.cancel, new ComponentDismissListener(this)).create();
            dialog.show();
        } else {
            // The tag text is trimmed before sending, so " A1 " goes out as "A1" and a box of only
            // spaces sends an empty string. This activity is both the context and the result
            // callback.
            new BindTagTask(this, R.string.loading, liftId, keyValue, maintainItem,
                    tagEdit.getText().toString().trim(), this).execute();
        }
    }

    @Override
    public void onSuccess(BindTagResult result) {
        // 返回标签列表，列表在 onResume 中重新加载
        ToastUtils.showToast(this, R.string.opeartion_success);
        // Closing right after the toast returns to the previous screen, which reloads its tag list
        // itself.
        ActivityUtils.finishActivity(this);
    }

    @Override
    public void onFailure(String errMsg) {
        // Leaves the screen open with the typed tag intact, so the user can retry.
        ToastUtils.showToast(this, R.string.opeartion_fail);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.back_ll:
            ActivityUtils.finishActivity(this);
            break;
        case R.id.component_bind_button:
            bindTag();
            break;
        default:
            break;
        }
    }
}
