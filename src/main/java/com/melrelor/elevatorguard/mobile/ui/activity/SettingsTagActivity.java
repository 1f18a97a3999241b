/*
 * Shows the tag list for one lift, given by the "liftId" intent extra, and opens a component
 * screen when a tag is tapped. Each onResume resets paging to page 1, empties tagList and starts a
 * TagListTask with a callback built around this activity. onLoadMore asks for the next page with a
 * separate callback. refreshList builds the pull-to-refresh list and its adapter only once tagList
 * holds items; after that it just hands the adapter the same list. tagList, currentPage,
 * refreshLoadView and handler are package-private, so other classes in this package can reach
 * them.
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
import com.melrelor.elevatorguard.mobile.adapter.TagListAdapter;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.bean.TagListDetail;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.http.task.request.TagListTask;
import com.melrelor.elevatorguard.mobile.ui.view.PullStateListener;
import com.melrelor.elevatorguard.mobile.ui.view.PullToRefreshLoadView;
import com.melrelor.elevatorguard.mobile.ui.view.PullableListView;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsTagActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullStateListener {

    private static final LogConfig logger = LogUtils.getLogger(SettingsTagActivity.class
            .getSimpleName(), true);

    private PullableListView listView;
    private TagListAdapter adapter;

    private LinearLayout backLayout;
    private TextView titleView;
    private RelativeLayout timeLayout;
    private long liftId;

    /**
     * Backs the adapter; onResume clears it and onItemClick indexes into it by list position.
     */
    List<TagListDetail> tagList = new ArrayList<TagListDetail>();

    /**
     * 1-based page number sent with each request. onResume resets it to 1 and each load-more adds
     * one, so the first load-more asks for page 2.
     */
    int currentPage = 1;
    private int pageSize = 200;
    /**
     * Read once when the activity object is created, so a login made later is not seen here. While
     * it is null, no request is sent.
     */
    private LoginDetail loginDetail = AppConfig.getLoginDetail();
    PullToRefreshLoadView refreshLoadView;

    Handler handler = new SettingsTagHandler(this);

    private void initViews(){
        this.backLayout = (LinearLayout) this.findViewById(R.id.back_ll);
        this.backLayout.setOnClickListener(this);

        this.titleView = (TextView) this.findViewById(R.id.back_textview);
        this.titleView.setText(R.string.settings_tag);

        //hide the time row
        this.timeLayout = (RelativeLayout) this.findViewById(R.id.wb_time_rl);
        this.timeLayout.setVisibility(View.GONE);

    }

    private void loadTagList(){
        if(loginDetail != null) {
            new TagListTask(this, liftId, currentPage, pageSize, R.string.loading,
                    new SettingsTagLoadCallback(this)).execute();
        }
    }

    /**
     * With no adapter yet and an empty list nothing is built, so the list view stays absent until
     * a load returns at least one tag. An empty result later also leaves the existing adapter
     * untouched.
     */
    final void refreshList(){
        if(adapter == null && tagList != null && tagList.size() > 0) {
            refreshLoadView = (PullToRefreshLoadView) findViewById(R.id.settings_tag_listview);
            refreshLoadView.setOnRefreshLoadListener(this);

            // The list view is created in code and attached to the PullToRefreshLoadView from the
            // layout. Its click listener can only be set here, because no list exists before this
            // point.
            listView = new PullableListView(this, false, true);
            listView.setSelector(R.color.WHITE);
            refreshLoadView.setRefreshLoadView(this, listView);
            listView.setOnItemClickListener(this);

            adapter = new TagListAdapter(this, tagList);
            listView.setAdapter(adapter);
        } else if(adapter != null && tagList != null && tagList.size() > 0){
            adapter.setTags(tagList);
        }
    }
    @Override
    public void onRefresh(PullToRefreshLoadView view, int state)
    {

    }

    @Override
    public void onLoadMore(PullToRefreshLoadView view, int y) //load more
    {
        // Incremented before the request, so each call asks for the page after the last one
        // requested.
        this.currentPage++;
        LogUtils.debug(logger, "onLoadMore", "mCurrentPage:" + this.currentPage);
        if(loginDetail != null) {
            new TagListTask(this, liftId, currentPage, pageSize, R.string.loading,
                new SettingsTagLoadMoreCallback(this)).execute();
        }
    }

    @Override
    public void onVisibilityChanged(PullToRefreshLoadView view, int visibility) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_ll:
                ActivityUtils.finishActivity(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unboxing the Long means the intent must carry a "liftId" extra; without it this line
        // throws NullPointerException.
        this.liftId = (Long)this.getIntent().getSerializableExtra("liftId");

        this.setContentView(R.layout.settings_tag);
        LogUtils.debug(logger, "onCreate", "liftId:" + liftId);
        this.initViews();
    }

    @Override
    protected void onDestroy() {
        // Null when refreshList never built the list, for example when no tags ever arrived.
        if(this.refreshLoadView != null){
            this.refreshLoadView.release();
            this.refreshLoadView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Map<String, Serializable> extras = new HashMap<String, Serializable>();
        extras.put("liftId", liftId);
        // position is used directly as an index into tagList, so this relies on the adapter
        // showing tagList in the same order.
        extras.put("keyValue", tagList.get(position).getKeyValue());
        extras.put("maintainItem", tagList.get(position).getKeyCname());
        extras.put("maintainClaim", tagList.get(position).getStrVal1());
        extras.put("tagId", tagList.get(position).getTagInfo());
        ActivityUtils.startActivityWithExtras(this, ComponentActivity.class, false, extras);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here rather than in onCreate means every return to this screen reloads from
        // page 1, for example after coming back from ComponentActivity.
        this.currentPage = 1;
        if(tagList != null)
            tagList.clear();
        this.loadTagList();
    }
}
