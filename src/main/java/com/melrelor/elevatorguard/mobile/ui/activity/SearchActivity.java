/*
 * Lists lifts as an expandable list, one group per lift, each with a single child row of buttons,
 * and loads more pages on pull-up. SearchLoader restarts from page 1, using either all lifts or
 * the typed keyword, and stores that choice in filter. Load-more then reuses filter, so later
 * pages match the first one. Replies reach the list through the callbacks and SearchHandler, and
 * refreshList turns dataList into adapter data, building the list view on its first call.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.adapter.LiftListAdapter;
import com.melrelor.elevatorguard.mobile.bean.LiftList;
import com.melrelor.elevatorguard.mobile.bean.LiftListDetail;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.http.task.request.LiftListTask;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.ui.view.PullStateListener;
import com.melrelor.elevatorguard.mobile.ui.view.PullToRefreshLoadView;
import com.melrelor.elevatorguard.mobile.ui.view.PullableExpandableListView;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电梯列表：每部电梯一组，展开后是详情、维保记录、标签设置按钮；标题栏的搜索按钮按关键字搜索，上拉加载下一页。
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, PullStateListener {

    /**
     * Debug logger shared with the helper classes in this package. The second argument enables its
     * output.
     */
    static final LogConfig TAG = LogUtils.getLogger(SearchActivity.class.getSimpleName(), true);

    /** 全部电梯 */
    static final int MODE_ALL = 0;

    /** 按关键字搜索 */
    static final int MODE_KEYWORD = 1;

    PullToRefreshLoadView refreshLoadView;
    PullableExpandableListView listView;
    private LiftListAdapter adapter;
    EditText searchEdit;

    /** 搜索框中的关键字，由SearchTextWatcher保存 */
    String keyword;
    /**
     * Starts as MODE_ALL; the search button switches it to MODE_KEYWORD before reloading.
     */
    int searchMode = MODE_ALL;
    /** 当前列表所用的关键字，null 为全部电梯；上拉加载沿用它 */
    private String filter;

    /**
     * Filled by the load callbacks and cleared by SearchLoader.load. The adapter gets copies of
     * it, not this list.
     */
    List<LiftListDetail> dataList = new ArrayList<LiftListDetail>();
    /**
     * One-based page number: reset by SearchLoader.load and increased by onLoadMore.
     */
    int currentPage = 1;
    private int pageSize = 10;

    /**
     * Captured at construction. Without a session no lift request is ever sent.
     */
    private LoginDetail loginDetail = AppConfig.getLoginDetail();

    Handler handler = new SearchHandler(this);

    final SearchLoader searchLoader = new SearchLoader();

    /**
     * 从第一页重新加载电梯列表：按关键字方式且搜索框有字时只列出与关键字相符的电梯，否则列出全部电梯。
     */
    final class SearchLoader {
        void load(List<LiftListDetail> list, int mode) {
            list.clear();
            currentPage = 1;
            // For example, in keyword mode with "A3" in the box, filter becomes the saved keyword.
            // With an empty box it becomes null, which lists all lifts. The box's length is
            // checked, but the saved keyword field is what gets sent, so the two must agree.
            filter = mode == MODE_KEYWORD && searchEdit.length() > 0 ? keyword : null;
            requestLifts(new SearchLiftLoadCallback(SearchActivity.this));
        }
    }

    /**
     * Asks the current page of lifts for the current filter; the callback takes the reply.
     */
    private void requestLifts(ResultCallback<LiftList> callback) {
        // Sends nothing without a session, so the list stays empty.
        if (loginDetail != null) {
            new LiftListTask(this, filter, currentPage, pageSize, R.string.loading, callback).execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        findViewById(R.id.back_ll).setOnClickListener(this);
        ((TextView) findViewById(R.id.back_textview)).setText(R.string.elevator_management);
        Button searchButton = (Button) findViewById(R.id.search_button);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(this);

        // Must be assigned before the load below, because SearchLoader.load reads
        // searchEdit.length().
        searchEdit = (EditText) findViewById(R.id.search_edittext);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        searchLoader.load(dataList, searchMode);
    }

    final void refreshList() {
        // 每部电梯一个子项（按钮行）；适配器拿到列表的副本，dataList 被清空时屏幕上的列表不变
        List<LiftListDetail> lifts = new ArrayList<LiftListDetail>(dataList);
        // One shared, unmodifiable child list stands for the single button row under every lift.
        List<Map<String, Object>> buttons = Collections.singletonList(new HashMap<String, Object>());
        // Keyed by LiftListDetail, so two entries that are equal as map keys share one mapping.
        Map<LiftListDetail, List<Map<String, Object>>> children = new HashMap<LiftListDetail, List<Map<String, Object>>>();
        for (LiftListDetail lift : lifts) {
            children.put(lift, buttons);
        }
        // The list view and its listeners are built on the first data load only; later loads just
        // swap the adapter's data.
        if (adapter == null) {
            refreshLoadView = (PullToRefreshLoadView) findViewById(R.id.search_listview);
            refreshLoadView.setOnRefreshLoadListener(this);
            listView = new PullableExpandableListView(this);
            listView.setGroupIndicator(null);
            refreshLoadView.setRefreshLoadView(this, listView);
            listView.setOnGroupClickListener(new SearchGroupClickListener(this));
            listView.setOnChildClickListener(new SearchChildClickListener(this));
            listView.setOnGroupExpandListener(new SearchGroupExpandListener(this));
            listView.setOnGroupCollapseListener(new SearchGroupCollapseListener(this));
            adapter = new LiftListAdapter(this, lifts, children);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(lifts, children);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLoadView view, int state) {

    }

    @Override
    public void onLoadMore(PullToRefreshLoadView view, int y) {
        // 上拉加载下一页
        currentPage++;
        LogUtils.debug(TAG, "onLoadMore", "currentPage:" + currentPage);
        // filter is left unchanged, so the next page uses the same keyword or all-lifts choice as
        // the page already shown.
        requestLifts(new SearchLoadMoreCallback(this));
    }

    @Override
    public void onVisibilityChanged(PullToRefreshLoadView view, int visibility) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.back_ll:
            ActivityUtils.finishActivity(this);
            break;
        case R.id.search_button:
            // Stays in keyword mode for later reloads. load still falls back to all lifts when the
            // box is empty.
            searchMode = MODE_KEYWORD;
            searchLoader.load(dataList, searchMode);
            break;
        default:
            break;
        }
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
