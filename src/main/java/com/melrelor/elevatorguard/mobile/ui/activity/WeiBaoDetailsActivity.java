/*
 * Shows one maintenance plan: its start and end dates, the first staff name and a list of
 * maintained items. onCreate reads planId from the intent, then loadDetail starts a
 * WeiBaoDetailTask with a WeiBaoDetailCallback. showDetail, which is not called within this class,
 * reads the detail field and then calls setupList to build or refresh the item list. Tapping the
 * staff row opens MaintenancePersonListActivity with the full list of names. The pull callbacks
 * and the item click do nothing here.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.adapter.WeiBaoItemAdapter;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoDetail;
import com.melrelor.elevatorguard.mobile.http.task.request.WeiBaoDetailTask;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.ui.view.PullStateListener;
import com.melrelor.elevatorguard.mobile.ui.view.PullToRefreshLoadView;
import com.melrelor.elevatorguard.mobile.ui.view.PullableListView;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

import java.util.ArrayList;

public class WeiBaoDetailsActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullStateListener {

    private static final LogConfig logger = LogUtils.getLogger(WeiBaoDetailsActivity.class.getSimpleName(), true);

    private PullToRefreshLoadView refreshView;
    private PullableListView listView;
    private WeiBaoItemAdapter itemAdapter;
    private LinearLayout backLayout;
    private TextView titleView;
    private TextView startDateView;
    private TextView endDateView;
    private TextView nameView;
    private RelativeLayout nameLayout;

    private LoginDetail loginDetail = AppConfig.getLoginDetail();

    // 保养单Id
    private long planId;

    /**
     * Set from outside this class. showDetail reads it without a null check, while setupList and
     * onClick both check it for null.
     */
    WeiBaoDetail detail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取传递过来的id 作为查询条件
        this.planId = (Long) getIntent().getSerializableExtra("planId");
        setContentView(R.layout.weibao_details);

        initViews();// 初始化

        loadDetail();// 获取保养详情
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_ll);
        backLayout.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.back_textview);
        titleView.setText(R.string.maintenance_detail);

        startDateView = (TextView) findViewById(R.id.wb_startdate);
        endDateView = (TextView) findViewById(R.id.wb_enddate);
        nameLayout = (RelativeLayout) findViewById(R.id.wb_name_rl_layout);
        nameLayout.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.wb_name);
    }

    Handler handler = new WeiBaoDetailsHandler(this);

    private void loadDetail() {
        // With no login or a zero id, no request is made, and the date and name views stay as laid
        // out.
        if (loginDetail != null && planId != 0) {
            new WeiBaoDetailTask(this, R.string.loading, planId, new WeiBaoDetailCallback(this)).execute();
        }
    }

    final void showDetail() {

        // 保养开始日期
        startDateView.setText(detail.getMaintainBeginDtm());
        // 保养结束日期
        endDateView.setText(detail.getMaintainEndDtm());

        // 保养人员
        nameView.setText((detail.getUserAlias() != null && detail.getUserAlias().size() > 0) ? detail.getUserAlias()
                .get(0) : null);

        // Built after the header fields, so a detail with no items still shows its dates and name.
        setupList();

    }

    /**
     * Lazily creates the pull view, list and adapter on the first detail that has items, and on
     * later calls only swaps the adapter's items. A detail with a null or empty item list leaves
     * any existing list as it was.
     */
    private void setupList() {
        if (itemAdapter == null && detail != null && detail.getMaintainItems() != null
                && detail.getMaintainItems().size() > 0) {
            refreshView = (PullToRefreshLoadView) findViewById(R.id.weibao_detail_person_listview);
            refreshView.setOnRefreshLoadListener(this);
            listView = new PullableListView(this, false, false);
            refreshView.setRefreshLoadView(this, listView);
            listView.setOnItemClickListener(this);
            itemAdapter = new WeiBaoItemAdapter(this, detail.getMaintainItems());
            listView.setAdapter(itemAdapter);
        } else if (itemAdapter != null && detail != null && detail.getMaintainItems() != null
                && detail.getMaintainItems().size() > 0) {
            itemAdapter.setItems(detail.getMaintainItems());
        }
    }

    @Override
    public void onRefresh(PullToRefreshLoadView refreshLoadView, int state) {

    }

    @Override
    public void onLoadMore(PullToRefreshLoadView refreshLoadView, int y) {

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
        case R.id.wb_name_rl_layout:
            // When there are no staff names, or no detail has loaded, the extra is put as null, so
            // the receiving screen must handle a missing list.
            Intent people = new Intent(this, MaintenancePersonListActivity.class);
            people.putStringArrayListExtra(
                    "personList",
                    (detail != null && detail.getUserAlias() != null && detail.getUserAlias().size() > 0) ? (ArrayList<String>) detail
                            .getUserAlias() : null);
            startActivity(people);
            break;
        default:
            break;
        }
    }

    /**
     * Item clicks are registered in setupList, but a tap has no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    protected void onDestroy() {

        if (refreshView != null) {
            // This release is needed only when setupList actually created the pull view, hence the
            // null check.
            refreshView.release(); // 及时释放ListView中的setOnRefreshLoadListener
            refreshView = null;
        }

        super.onDestroy();
    }

}
