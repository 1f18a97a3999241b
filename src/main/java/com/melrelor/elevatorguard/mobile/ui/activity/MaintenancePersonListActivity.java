/*
 * Screen that lists maintenance staff names passed in the launching Intent under the "personList"
 * key. After the title bar is set up, initPersonList builds a pull-to-refresh list backed by a
 * PersonListAdapter only when that list has entries, or hands new names to an adapter that already
 * exists. The back layout closes the screen, and onDestroy releases the refresh view if one was
 * created.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.adapter.PersonListAdapter;
import com.melrelor.elevatorguard.mobile.ui.view.PullStateListener;
import com.melrelor.elevatorguard.mobile.ui.view.PullToRefreshLoadView;
import com.melrelor.elevatorguard.mobile.ui.view.PullableListView;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;

import java.util.List;

/**
 * 项目名称：电梯安全卫士 <br>
 * 源文件名：com.melrelor.elevatorguard.mobile.ui.activity.MaintenancePersonListActivity.java <br>
 * 功能说明： 维保人员列表界面
 */

public class MaintenancePersonListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullStateListener {

    /** 标题栏返回布局 */
    private LinearLayout backLayout;

    /** 标题栏文本显示区 */
    private TextView backTextView;

    /** 刷新组件 */
    private PullToRefreshLoadView refreshLoadView;

    /** 列表组件 */
    private PullableListView listView;

    /** 人员列表 */
    private List<String> personList;

    /** 人员适配器 */
    private PersonListAdapter personAdapter;

    /**
     * 功能： 初始化标题栏
     */
    private void initTitleBar() {
        backLayout = (LinearLayout) findViewById(R.id.back_ll);
        backLayout.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setText(R.string.maintenance_person);
    }

    /**
     * 功能： 初始化人员列表，已初始化时更新列表数据
     */
    private void initPersonList() {

        // With a null or empty list neither branch runs, so refreshLoadView, listView and
        // personAdapter stay null, which is why onDestroy checks for null. Since onCreate calls
        // this once, the first branch is the one taken there.
        if (personAdapter == null && personList != null && personList.size() > 0) {
            refreshLoadView = (PullToRefreshLoadView) findViewById(R.id.maintenance_person_listview);
            refreshLoadView.setOnRefreshLoadListener(this);

            // The list view is created in code and handed to the refresh container rather than
            // looked up from the layout.
            listView = new PullableListView(this, false, false);
            refreshLoadView.setRefreshLoadView(this, listView);

            personAdapter = new PersonListAdapter(this, personList);
            listView.setAdapter(personAdapter);
        } else if (personAdapter != null && personList != null && personList.size() > 0) {
            // With an adapter already in place only its names are replaced; the views are kept.
            personAdapter.setNames(personList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
  
    @Override
    public void onRefresh(PullToRefreshLoadView view, int state) {
    }
  
    @Override
    public void onLoadMore(PullToRefreshLoadView view, int y) {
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
        
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Read before setContentView; getStringArrayListExtra returns null when the extra is
        // absent, which initPersonList treats as nothing to show.
        personList = intent.getStringArrayListExtra("personList");
        
        setContentView(R.layout.maintenance_person_list);
        initTitleBar();
        initPersonList();

    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy and then set to null so the activity no longer holds it.
        if (refreshLoadView != null) {
            refreshLoadView.release();
            refreshLoadView = null;
        }
        super.onDestroy();
    }
}
