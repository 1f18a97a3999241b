/*
 * Lists the maintenance records of the lift whose id arrives as the long extra id, and asks the
 * server for them sorted by maintainEndDtm in descending order. loadRecords, onRefresh and
 * onLoadMore each start a WeiBaoRecordListTask with the same filter, lift id and page size, but
 * each uses its own callback: RecordListCallback, RecordListRefreshCallback or
 * RecordListLoadMoreCallback. showRecords builds or updates the list from whatever list it is
 * given. The date picker gets a DatePickedListener and the time row a ShowDialogClickListener.
 * Nothing in this class assigns filter or reassigns records after construction.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.adapter.WeiBaoRecordAdapter;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoRecordInfo;
import com.melrelor.elevatorguard.mobile.http.task.request.WeiBaoRecordListTask;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.ui.view.DatePickerDialog;
import com.melrelor.elevatorguard.mobile.ui.view.PullStateListener;
import com.melrelor.elevatorguard.mobile.ui.view.PullToRefreshLoadView;
import com.melrelor.elevatorguard.mobile.ui.view.PullableListView;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the maintenance records for one lift, newest end date first, with a date picker that sets
 * the filter and reloads.
 */
public class WeiBaoRecordsActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullStateListener {

    private static final LogConfig logger = LogUtils.getLogger(WeiBaoRecordsActivity.class.getSimpleName(), true);

    PullToRefreshLoadView refreshView;
    private PullableListView listView;
    private WeiBaoRecordAdapter recordAdapter;
    private LinearLayout backLayout;
    private RelativeLayout timeLayout;
    private TextView titleView;

    // 电梯Id
    private long liftId;

    DatePickerDialog datePicker;
    /**
     * Null until assigned from outside this class; it is passed unchanged to every list request.
     */
    String filter;
    /**
     * Starts as an empty list, not null. onLoadMore reads its last element and onItemClick indexes
     * it by row position, so it has to mirror the rows on screen.
     */
    List<WeiBaoRecordInfo> records = new ArrayList<WeiBaoRecordInfo>();
    private final Calendar calendar = Calendar.getInstance();
    int page = 1;
    private int pageSize = 10;

    private LoginDetail loginDetail = AppConfig.getLoginDetail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
        // Defaults to 0 when the extra is absent. Unlike the detail screens, no zero check here
        // stops the request.
        liftId = getIntent().getLongExtra("id", 0L);
        setContentView(R.layout.weibao_records);

        initViews();// 初始化

        loadRecords();// 获取保养纪录集合
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_ll);
        backLayout.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.back_textview);
        titleView.setText(R.string.maintenance_records);

        // 显示日期控件
        timeLayout = (RelativeLayout) findViewById(R.id.wb_time_rl);
        // The company screens hide this row; here it stays visible, and a click on it opens the
        // date picker.
        timeLayout.setVisibility(View.VISIBLE);

        // 日期选择控件 变量初始化

        datePicker = new DatePickerDialog(this, Calendar.getInstance());
        datePicker.setConfirmListener(new DatePickedListener(this));
        timeLayout.setOnClickListener(new ShowDialogClickListener(this));

    }

    Handler handler = new RecordsHandler(this);

    /**
     * There are four cases. The first non-empty list creates the pull view, list and adapter. A
     * later non-empty list replaces the adapter's data. A null or empty list after setup clears
     * the adapter with setRecords(null). An empty list before setup does nothing. The parameter
     * shadows the records field, so this method never changes that field.
     */
    final void showRecords(List<WeiBaoRecordInfo> records) {

        if (recordAdapter == null && records != null && records.size() > 0) {
            refreshView = (PullToRefreshLoadView) findViewById(R.id.timer_shaft_listview);
            refreshView.setOnRefreshLoadListener(this);
            listView = new PullableListView(this, true, true);
            // Removes the divider lines between rows.
            listView.setDivider(null);
            refreshView.setRefreshLoadView(this, listView);
            listView.setOnItemClickListener(this);
            recordAdapter = new WeiBaoRecordAdapter(this, records);
            listView.setAdapter(recordAdapter);
        } else if (recordAdapter != null && records != null && records.size() > 0) {
            recordAdapter.setRecords(records);
        } else if (recordAdapter != null) {
            recordAdapter.setRecords(null);
        }
    }

    final void loadRecords() {

        if (loginDetail != null) {

            // 获取保养记录集合
            new WeiBaoRecordListTask(this, filter, page, pageSize, liftId, null, // 保养截止日期为空
                    "maintainEndDtm", "desc", R.string.loading, new RecordListCallback(this)).execute();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLoadView refreshLoadView, int state) {
        // A pull-to-refresh always starts over from the first page, whatever page was reached
        // before.
        page = 1;

        LogUtils.debug(logger, "onLoadMore", "mCurrentPage:" + page);

        if (loginDetail != null) {

            // 获取保养记录集合
            new WeiBaoRecordListTask(this, filter, page, pageSize, liftId, null, // 保养截止日期为空
                    "maintainEndDtm", "desc", R.string.loading, new RecordListRefreshCallback(this)).execute();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLoadView refreshLoadView, int y) {

        // Load-more pages by the last shown record's end date rather than by page number: page is
        // reset to 1, and that record's maintainEndDtm is sent as the cut-off.
        page = 1;

        LogUtils.debug(logger, "onLoadMore", "mCurrentPage:" + page);

        if (loginDetail != null) {

            // 保养截止日期
            String maintainEndDtm = records.get(records.size() - 1).getMaintainEndDtm();

            // 如果为未完成
            if ("\u5c1a\u672a\u7ef4\u4fdd".equals(maintainEndDtm)) {
                maintainEndDtm = null;
                page++;
            }

            // 获取保养记录集合
            new WeiBaoRecordListTask(this, filter, page, pageSize, liftId, maintainEndDtm, "maintainEndDtm", "desc",
                    R.string.loading, new RecordListLoadMoreCallback(this)).execute();
        }
    }

    @Override
    public void onVisibilityChanged(PullToRefreshLoadView refreshLoadView, int visibility) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.back_ll:
            ActivityUtils.finishActivity(this);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {

        if (refreshView != null) {
            refreshView.release(); // 及时释放ListView中的setOnRefreshLoadListener
            refreshView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Map<String, Serializable> values = new HashMap<String, Serializable>();

        // 选中的保养单Id
        values.put("planId", records.get(position).getPlanId());
        ActivityUtils.startActivityWithExtras(this, WeiBaoDetailsActivity.class, false, values);

    }

}
