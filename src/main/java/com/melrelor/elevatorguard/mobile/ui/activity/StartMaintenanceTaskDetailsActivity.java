/*
 * The screen reads a plan id from the intent, builds its views, and then either stops at a
 * no-network dialog or sends two requests back to back: one starts the task and one loads its
 * detail. The detail callback stores taskDetail, and the handler then calls bindTaskInfo to fill
 * the date and the item list. Tapping an unfinished item shows a confirm dialog, after which the
 * reused status dialog binds Normal and Abnormal listeners for that item's tag. An abnormal note
 * comes back through onActivityResult and goes into updateItemStatus, which edits the items in
 * place and redraws them through the handler.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melrelor.elevatorguard.core.network.NetworkUtil;
import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.adapter.ItemListAdapter;
import com.melrelor.elevatorguard.mobile.bean.StartMaintenanceTaskDetail;
import com.melrelor.elevatorguard.mobile.bean.StartMaintenanceTaskItem;
import com.melrelor.elevatorguard.mobile.bean.UserInfo;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem.WeiBaoItemStatus;
import com.melrelor.elevatorguard.mobile.http.task.request.MaintenanceStartTask;
import com.melrelor.elevatorguard.mobile.http.task.request.MaintenanceTaskDetailTask;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

import java.util.List;

/**
 * 开始维保：启动维保任务，列出任务的维保项，逐项确认为正常或异常。
 */
public class StartMaintenanceTaskDetailsActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private static final LogConfig logger = LogUtils.getLogger(StartMaintenanceTaskDetailsActivity.class
            .getSimpleName(), true);

    /**
     * Read once in onCreate and sent unchanged with both the start request and the detail request.
     */
    long planId;
    /**
     * Taken once, when the activity object is built, so a later change in AppConfig is not seen by
     * this field.
     */
    UserInfo userInfo = AppConfig.getUserInfo();
    /**
     * This stays null until the detail callback fills it, and bindTaskInfo, refreshMaintenanceList
     * and updateItemStatus all dereference it, so they must run only after a detail has arrived.
     */
    StartMaintenanceTaskDetail taskDetail;

    private LinearLayout backLayout;
    private TextView titleView;
    private TextView beginDateView;
    private ListView itemListView;
    private ItemListAdapter itemAdapter;

    /**
     * 正常/异常选择框
     */
    Dialog customDialog;
    /**
     * 确认、重试、无网络提示框
     */
    AlertDialog currentDialog;
    /**
     * 已维保提示框
     */
    AlertDialog alertDialog;

    /**
     * updateItemStatus sends message what 1 here, with the item list in obj, for the redraw.
     */
    Handler handler = new StartMaintenanceTaskDetailsHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry a Long under "planId". If the extra is missing, the cast
        // yields null and unboxing it into the long field throws a NullPointerException.
        this.planId = (Long) getIntent().getSerializableExtra("planId");
        LogUtils.debug(logger, "onCreate", "planId:" + planId);
        setContentView(R.layout.activity_start_maintenance_task_details);

        initViews();

        // With no network the method returns before startTask and loadDetail run, so taskDetail
        // stays null and nothing on this screen sends the requests again later.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            // 无网络：可去设置网络，或关闭提示
            currentDialog = new AlertDialog.Builder(this).setTitle(R.string.alarm)
                    .setMessage(R.string.network_unavailable)
                    .setPositiveButton(R.string.wireless_settings, new WirelessSettingsListener(this))
                    .setNegativeButton(R.string.dialog_close, new DismissListener(this)).create();
            currentDialog.show();
            return;
        }
        // The two requests run one after the other without waiting for each other. A failed start
        // only brings up the retry dialog and does not stop the detail load.
        startTask();
        loadDetail();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_ll);
        backLayout.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.back_textview);
        titleView.setText(R.string.maintenance_task);

        beginDateView = (TextView) findViewById(R.id.start_maintenance_task_begin_date);
        itemListView = (ListView) findViewById(R.id.start_maintenance_task_item_listview);
        itemListView.setOnItemClickListener(this);

        // Built once here and shown again for every item; showItemStatusDialog rebinds its two
        // buttons on each use.
        customDialog = new Dialog(this, R.style.CustomDialog);
        customDialog.setContentView(R.layout.dialog_maintenance_item_status);
    }

    /**
     * 启动维保任务；失败时询问是否重试
     */
    private void startTask() {
        // A failed start reaches StartTaskCallback.onFailure, which calls showRetryDialog; a
        // successful start needs no further step.
        new MaintenanceStartTask(this, R.string.loading, planId, new StartTaskCallback(this)).execute();
    }

    final void showRetryDialog() {
        // This replaces whatever dialog currentDialog held before, so the field only ever points
        // at the dialog built last.
        currentDialog = new AlertDialog.Builder(this).setTitle(R.string.alarm)
                .setMessage(R.string.maintenance_task_start_fail)
                .setPositiveButton(R.string.dialog_retry, new ConfirmRetryListener(this))
                .setNegativeButton(R.string.cancel, new CancelDialogListener(this)).create();
        currentDialog.show();
    }

    private void loadDetail() {
        new MaintenanceTaskDetailTask(this, R.string.loading, planId,
                new StartMaintenanceTaskDetailCallback(this)).execute();
    }

    /**
     * Shows the plan's date and its items; taskDetail has just been set by the handler.
     */
    final void bindTaskInfo() {
        beginDateView.setText(taskDetail.getMaintainBeginDtm());
        refreshMaintenanceList();
    }

    final void refreshMaintenanceList() {
        List<StartMaintenanceTaskItem> items = taskDetail.getMaintainContent();
        // The adapter is made on the first call only. Later calls hand the new list to the same
        // adapter instead of setting a new one on the list view.
        if (itemAdapter == null) {
            itemAdapter = new ItemListAdapter(this, items);
            itemListView.setAdapter(itemAdapter);
        } else {
            itemAdapter.setItems(items);
        }
    }

    /**
     * Sets the status and note of the item whose tag is tagId, then redraws the list through the
     * handler (what 1).
     */
    final void updateItemStatus(WeiBaoItemStatus status, String comments, String tagId) {
        List<StartMaintenanceTaskItem> items = taskDetail.getMaintainContent();
        // Only items whose tag equals tagId change, and every item with that tag changes. A null
        // tagId matches no item, but the redraw message is still sent.
        for (StartMaintenanceTaskItem item : items) {
            if (tagId != null && tagId.equals(item.getTagInfo())) {
                item.setStatusCode(status);
                item.setComments(comments);
            }
        }
        // The list is not redrawn directly here; it is redrawn when the handler receives what 1.
        Message message = new Message();
        message.what = 1;
        message.obj = items;
        handler.sendMessage(message);
    }

    /**
     * 弹出正常/异常选择框：显示维保项名称，正常则提交，异常则去填写说明
     */
    final void showItemStatusDialog(String maintainItem, String tagId) {
        ((TextView) customDialog.findViewById(R.id.maintenance_item_status_name)).setText(maintainItem);
        // New listeners are set on every show so the Normal and Abnormal buttons act on the tag of
        // the item just tapped, not the tag of an earlier one.
        customDialog.findViewById(R.id.maintenance_item_status_normal)
                .setOnClickListener(new StartMaintenanceTaskSubmitListener(this, tagId));
        customDialog.findViewById(R.id.maintenance_item_status_abnormal)
                .setOnClickListener(new AbnormalClickListener(this, tagId));
        customDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StartMaintenanceTaskItem item = (StartMaintenanceTaskItem) itemAdapter.getItem(position);
        // An item whose status is already NORMAL or ABNORMAL only shows the "already done" alert.
        // Any other status goes on to the confirm dialog.
        if (item.getStatusCode() == WeiBaoItemStatus.NORMAL || item.getStatusCode() == WeiBaoItemStatus.ABNORMAL) {
            alertDialog = new AlertDialog.Builder(this).setTitle(R.string.alarm)
                    .setMessage(R.string.maintenance_item_done)
                    .setPositiveButton(R.string.confirm, new DismissDialogListener(this)).create();
            alertDialog.show();
            return;
        }
        // The item's name is filled into the confirm message; the confirm listener is handed the
        // whole item.
        currentDialog = new AlertDialog.Builder(this).setTitle(R.string.alarm)
                .setMessage(getString(R.string.maintenance_item_confirm, item.getMaintainItem()))
                .setPositiveButton(R.string.confirm, new StartMaintenanceTaskDetailsConfirmListener(this, item))
                .setNegativeButton(R.string.cancel, new StartMaintenanceTaskDetailsCancelListener(this))
                .create();
        currentDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AbnormalNoteActivity 保存成功：该项标为异常并带上说明
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // The request code 1 must match the code used when the note screen is started. The
            // status is taken from the result extras, and a missing "status" extra passes null on
            // to updateItemStatus.
            updateItemStatus((WeiBaoItemStatus) data.getSerializableExtra("status"),
                    data.getStringExtra("comments"), data.getStringExtra("tagId"));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; all other ids fall through to the default and do nothing.
        switch (v.getId()) {
            case R.id.back_ll:
                ActivityUtils.finishActivity(this);
                break;
            default:
                break;
        }
    }
}
