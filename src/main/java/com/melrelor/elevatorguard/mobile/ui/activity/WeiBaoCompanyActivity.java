/*
 * Shows a paged list of maintenance-type companies (CompanyType.MAINTENANCECOMPANY) and opens a
 * details screen for the tapped one. onCreate sets up the header, then loadCompanies starts a
 * CompanyListTask for page 1 with a CompanyListCallback. Nothing in this class assigns companies,
 * so refreshList, which builds or updates the list from that field, relies on package code such as
 * that callback to fill it first. A load-more pull bumps page and starts the same task with a
 * CompanyPageCallback. Tapping a row sends that company's id to WeiBaoCompanyDetailsActivity.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.adapter.CompanyListAdapter;
import com.melrelor.elevatorguard.mobile.bean.CompanyListDetail;
import com.melrelor.elevatorguard.mobile.bean.CompanyListDetail.CompanyType;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.http.task.request.CompanyListTask;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.ui.view.PullStateListener;
import com.melrelor.elevatorguard.mobile.ui.view.PullToRefreshLoadView;
import com.melrelor.elevatorguard.mobile.ui.view.PullableListView;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiBaoCompanyActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullStateListener {

    private static final LogConfig logger = LogUtils.getLogger(WeiBaoCompanyActivity.class.getSimpleName(), true);

    PullToRefreshLoadView refreshView;
    private PullableListView listView;
    private CompanyListAdapter companyAdapter;
    private LinearLayout backLayout;
    private RelativeLayout timeLayout;
    private TextView titleView;

    /**
     * Null until set from outside this class. onItemClick indexes it by the tapped row's position,
     * so it must hold the same items, in the same order, that the adapter shows.
     */
    List<CompanyListDetail> companies;
    /**
     * One-based page number shared by the first load and onLoadMore. It only ever grows; after two
     * load-more pulls it is 3.
     */
    int page = 1;
    private int pageSize = 10;

    /**
     * Read once, when the activity object is constructed. If it is null, no request is ever
     * started, and the screen keeps an empty list.
     */
    private LoginDetail loginDetail = AppConfig.getLoginDetail();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company);

        initViews();// 初始化

        loadCompanies();// 获取保养单位集合
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_ll);
        backLayout.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.back_textview);
        titleView.setText(R.string.weibao_company);

        timeLayout = (RelativeLayout) findViewById(R.id.wb_time_rl);
        timeLayout.setVisibility(View.GONE);
    }

    /**
     * Constructed with a reference to this activity. Nothing in this class posts to it.
     */
    Handler handler = new CompanyHandler(this);

    private void loadCompanies() {

        if (loginDetail != null) {

            // 获取公司集合
            new CompanyListTask(this, CompanyType.MAINTENANCECOMPANY, page, pageSize, R.string.loading,
                    new CompanyListCallback(this)).execute();
        }
    }

    /**
     * Lazily builds the pull view, list view and adapter the first time a non-empty list is
     * present, and later only hands the list to the adapter. A null or empty list changes nothing,
     * so an empty first page leaves no list view set up and no pull listener registered. It is not
     * called within this class.
     */
    final void refreshList() {
        if (companyAdapter == null && companies != null && companies.size() > 0) {
            refreshView = (PullToRefreshLoadView) findViewById(R.id.company_listview);
            // Registering this activity is what makes the pull view call onRefresh, onLoadMore and
            // onVisibilityChanged. onDestroy undoes this with release.
            refreshView.setOnRefreshLoadListener(this);
            listView = new PullableListView(this, false, true);
            refreshView.setRefreshLoadView(this, listView);
            listView.setOnItemClickListener(this);
            companyAdapter = new CompanyListAdapter(this, companies);
            listView.setAdapter(companyAdapter);
        } else if (companyAdapter != null && companies != null && companies.size() > 0) {
            companyAdapter.setCompanies(companies);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLoadView refreshLoadView, int state) {

    }

    @Override
    public void onLoadMore(PullToRefreshLoadView refreshLoadView, int y) {

        // Incremented before the request is built, so the request asks for the next page. If
        // loginDetail is null, the counter still advances even though nothing is sent.
        page++;// 当前页加1

        LogUtils.debug(logger, "onLoadMore", "mCurrentPage:" + page);

        if (loginDetail != null) {

            // Appended pages use a different callback from the first load, so their results are
            // handled apart from the initial list.
            new CompanyListTask(this, CompanyType.MAINTENANCECOMPANY, page, pageSize, R.string.loading,
                    new CompanyPageCallback(this)).execute();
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

        // The id goes under the key companyId. WeiBaoCompanyDetailsActivity reads it back with
        // getSerializableExtra and casts it to Long.
        Map<String, Serializable> values = new HashMap<String, Serializable>();

        // 选中的保养公司Id
        values.put("companyId", companies.get(position).getCompanyId());

        ActivityUtils.startActivityWithExtras(this, WeiBaoCompanyDetailsActivity.class, false, values);
    }
}
