/*
 * Lists maintenance tasks page by page with pull-to-refresh, pull-up load-more and a keyword
 * search dialog. One taskList is shared by the adapter, the request callbacks and
 * MaintenanceTaskListHandler. currentPage and keyword decide what requestTasks asks for next. A
 * first load or search clears the list and asks for page 1, a refresh asks for page 1 and lets the
 * handler replace the rows, and load-more asks for the next page. Tapping a task first asks the
 * server whether that plan can start, and the reply goes to a MaintenanceTaskStartCheckCallback.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.adapter.TaskListAdapter;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.bean.MaintenanceTaskList;
import com.melrelor.elevatorguard.mobile.bean.MaintenanceTaskListDetail;
import com.melrelor.elevatorguard.mobile.http.task.request.MaintenanceTaskListTask;
import com.melrelor.elevatorguard.mobile.http.task.request.QueryMaintenanceTaskIsStartTask;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.ui.view.PullStateListener;
import com.melrelor.elevatorguard.mobile.ui.view.PullToRefreshLoadView;
import com.melrelor.elevatorguard.mobile.ui.view.PullableListView;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 维保任务列表：下拉刷新、上拉加载下一页，按任务名称查找，点击任务后先询问能否开始。
 */
public class MaintenanceTaskListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullStateListener {

    /**
     * Debug logger for this class. The second argument enables its output.
     */
    private static final LogConfig logger = LogUtils.getLogger(MaintenanceTaskListActivity.class
            .getSimpleName(), true);

    PullToRefreshLoadView refreshLoadView;
    private PullableListView listView;
    TaskListAdapter adapter;
    private LinearLayout backLayout;
    private TextView titleView;
    private TextView searchButton;
    private EditText keywordEdit;

    /**
     * 按任务名称查找的对话框
     */
    Dialog searchDialog;
    /**
     * 提示对话框，由 MaintenanceTaskDismissListener 关闭
     */
    AlertDialog dialog;

    /**
     * The adapter holds this same list object, so the handler's clear and addAll change what the
     * adapter shows once setTasks is called.
     */
    List<MaintenanceTaskListDetail> taskList = new ArrayList<MaintenanceTaskListDetail>();
    /**
     * 任务名称关键字；为空时取全部任务
     */
    private String keyword;
    /**
     * One-based page number read by requestTasks and changed by loadTasks, onRefresh, onLoadMore
     * and the load-more callback.
     */
    int currentPage = 1;
    private int pageSize = 10;
    /**
     * Captured at construction. Without a session, requestTasks sends nothing and the list stays
     * empty.
     */
    private LoginDetail loginDetail = AppConfig.getLoginDetail();

    /**
     * Built on the main thread during construction, so the messages it handles run on the thread
     * that owns the list and adapter.
     */
    Handler handler = new MaintenanceTaskListHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_task_list);

        // Must run before loadTasks, which calls adapter.setTasks on the adapter created in
        // initViews.
        initViews();

        loadTasks();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_ll);
        backLayout.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.back_textview);
        titleView.setText(R.string.maintenance_task);

        refreshLoadView = (PullToRefreshLoadView) findViewById(R.id.maintenance_task_listview);
        refreshLoadView.setOnRefreshLoadListener(this);
        listView = new PullableListView(this, true, true);
        refreshLoadView.setRefreshLoadView(this, listView);
        listView.setOnItemClickListener(this);
        // The adapter gets taskList itself, not a copy, which is what lets the handler and
        // loadTasks change it in place.
        adapter = new TaskListAdapter(this, taskList);
        listView.setAdapter(adapter);

        // 查找对话框：唯一的输入是任务名称关键字
        searchDialog = new Dialog(this, R.style.CustomDialog);
        searchDialog.setContentView(R.layout.dialog_maintenance_task_search);
        keywordEdit = (EditText) searchDialog.findViewById(R.id.maintenance_task_search_keyword);
        searchDialog.findViewById(R.id.maintenance_task_search_sure).setOnClickListener(this);
        searchDialog.findViewById(R.id.maintenance_task_search_cancel).setOnClickListener(this);

        searchButton = (TextView) findViewById(R.id.maintenance_task_add_btn);
        // The dialog already exists at this point, so the listener can show it on the first tap.
        searchButton.setOnClickListener(new MaintenanceTaskSearchClickListener(this));
    }

    /**
     * Loads page 1 for the current keyword in place of the rows shown.
     */
    private void loadTasks() {
        // The old rows are cleared and pushed to the adapter before the request is sent. That way
        // the list empties at once instead of mixing old results with the new search.
        currentPage = 1;
        taskList.clear();
        adapter.setTasks(taskList);
        requestTasks(new MaintenanceTaskListLoadCallback(this));
    }

    /**
     * Asks the current page for the current keyword; the callback takes the reply.
     */
    private void requestTasks(ResultCallback<MaintenanceTaskList> callback) {
        // Sends nothing without a session. keyword is null until the first search, which asks for
        // all tasks.
        if (loginDetail != null) {
            new MaintenanceTaskListTask(this, keyword, currentPage, pageSize, null, null, null, R.string.loading,
                    callback).execute();
        }
    }

    /**
     * 弹出提示框：标题、内容，确认键关闭
     */
    final void showAlertDialog(int titleId, int messageId) {
        // Stored in a field so MaintenanceTaskDismissListener can close this same dialog.
        dialog = new AlertDialog.Builder(this).setTitle(titleId).setMessage(messageId)
                .setPositiveButton(R.string.confirm, new MaintenanceTaskDismissListener(this)).create();
        dialog.show();
    }

    @Override
    public void onRefresh(PullToRefreshLoadView view, int state) {
        // 下拉刷新：重新取第一页，替换列表
        currentPage = 1;
        requestTasks(new MaintenanceTaskRefreshCallback(this));
    }

    @Override
    public void onLoadMore(PullToRefreshLoadView view, int y) {
        // 上拉加载：页码先加1，空页时回调会减回去
        currentPage++;
        LogUtils.debug(logger, "onLoadMore", "mCurrentPage:" + currentPage);
        requestTasks(new MaintenanceTaskLoadMoreCallback(this));
    }

    @Override
    public void onVisibilityChanged(PullToRefreshLoadView view, int visibility) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                ActivityUtils.finishActivity(this);
                break;
            case R.id.maintenance_task_search_sure:
                // The text is used untrimmed. An empty box gives an empty keyword, and the search
                // then runs from page 1.
                keyword = keywordEdit.getText().toString();
                searchDialog.dismiss();
                loadTasks();
                break;
            case R.id.maintenance_task_search_cancel:
                searchDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes taskList directly, which relies on the list view showing exactly the
        // adapter's rows in the same order.
        MaintenanceTaskListDetail detail = taskList.get(position);
        // 先询问该任务能否开始、是否已开始
        new QueryMaintenanceTaskIsStartTask(this, R.string.loading, detail.getPlanId(),
                new MaintenanceTaskStartCheckCallback(this, detail)).execute();
    }

    @Override
    protected void onDestroy() {
        // Releases the pull view before the superclass tears down the activity, and drops the
        // reference so it is not released twice.
        if (refreshLoadView != null) {
            refreshLoadView.release();
            refreshLoadView = null;
        }
        super.onDestroy();
    }
}
