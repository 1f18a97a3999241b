/*
 * Main menu screen shown after login. On creation it stores itself in a static field so other
 * screens can finish it, binds the header and tile views, and then picks the role icon, role text
 * and visible tiles from the UserInfo held by AppConfig. Taps on tile icons and on the bottom
 * setting and message bars open other activities through ActivityUtils. Back uses a two-press
 * exit: the first press shows a hint and schedules a timer task two seconds out, and a second
 * press while exitPending is still set ends the process.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.bean.UserInfo;
import com.melrelor.elevatorguard.mobile.bean.UserInfo.RoleType;
import com.melrelor.elevatorguard.mobile.bean.UserInfo.UserType;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.ui.view.ToastUtil;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;

import java.util.Timer;

/**
 * 项目名称：电梯安全卫士 <br>
 * 源文件名：com.melrelor.elevatorguard.mobile.ui.activity.MainActivity.java <br>
 * 功能说明： 主功能界面
 */

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onCreate sets this to the activity being created and nothing here resets it, so getInstance
     * returns the most recently created instance; PersonalInfoActivity uses it to finish this
     * screen on logout.
     */
    private static MainActivity instance = null;

    private static boolean isRunning = false;

    /** 是否在等待退出 */
    static Boolean exitPending = false;

    /** 角色图标 */
    private ImageView roleImageView;

    /** 角色文本 */
    private TextView roleTextView;

    /** 名字文本 */
    private TextView nameTextView;

    /** 电梯管理 */
    private RelativeLayout elevatorManagementLayout;

    /** 数据统计 */
    private RelativeLayout dataStatisticsLayout;

    /** 物业管理 */
    private RelativeLayout propertyManagementLayout;

    /** 维保公司 */
    private RelativeLayout maintenanceCompanyLayout;

    /** 人员管理 */
    private RelativeLayout staffManagementLayout;

    /** 维保任务 */
    private RelativeLayout maintenanceTaskLayout;

    /** 更多显示 */
    private RelativeLayout moreLayout;

    /** 电梯管理图标 */
    private ImageView elevatorManagementImageView;

    /** 数据统计图标 */
    private ImageView dataStatisticsImageView;

    /** 物业管理图标 */
    private ImageView propertyManagementImageView;

    /** 维保公司图标 */
    private ImageView maintenanceCompanyImageView;

    /** 人员管理图标 */
    private ImageView staffManagementImageView;

    /** 维保任务图标 */
    private ImageView maintenanceTaskImageView;

    /** 更多图标 */
    private ImageView moreImageView;

    /** 设置布局 */
    private RelativeLayout settingLayout;

    /** 信息中心布局 */
    private RelativeLayout messageLayout;

    /**
     * Read from AppConfig once, when the activity object is constructed, so a later change in
     * AppConfig does not reach this screen until it is recreated; updateRoleView treats null as
     * nothing to show.
     */
    private LoginDetail loginDetail = AppConfig.getLoginDetail();

    /**
     * Also captured at construction; updateRoleView reads its company type and user type once
     * loginDetail is non-null.
     */
    private UserInfo userInfo = AppConfig.getUserInfo();

    /**
     * One Timer per activity instance, used to schedule the exit task on the first back press.
     */
    private Timer exitTimer = new Timer();

    /**
     * 功能描述： 返回当前Activity实例<br>
     * @return 最近创建的MainActivity实例
     */
    public static MainActivity getInstance() {
        // Returns null until some MainActivity has run onCreate.
        return instance;
    }

    /**
     * 功能： 实例化界面UI控件
     */
    private void initViews() {
        // Called after setContentView, since findViewById can only find views in the inflated
        // activity_main layout.
        roleImageView = (ImageView) findViewById(R.id.main_top_role_imageview);
        roleTextView = (TextView) findViewById(R.id.main_top_role_textview);
        nameTextView = (TextView) findViewById(R.id.main_top_name_textview);

        elevatorManagementLayout = (RelativeLayout) findViewById(R.id.main_center_elevator_management_rl);
        dataStatisticsLayout = (RelativeLayout) findViewById(R.id.main_center_data_statistics_rl);
        propertyManagementLayout = (RelativeLayout) findViewById(R.id.main_center_property_management_rl);
        maintenanceCompanyLayout = (RelativeLayout) findViewById(R.id.main_center_maintenance_company_rl);
        staffManagementLayout = (RelativeLayout) findViewById(R.id.main_center_staff_management_rl);
        maintenanceTaskLayout = (RelativeLayout) findViewById(R.id.main_center_maintenance_task_rl);
        moreLayout = (RelativeLayout) findViewById(R.id.main_center_more_rl);

        elevatorManagementImageView = (ImageView) findViewById(R.id.main_center_elevator_management_imageview);
        // Listeners go on the icon images rather than their surrounding layouts, so only a tap on
        // the icon itself reaches onClick.
        elevatorManagementImageView.setOnClickListener(this);

        dataStatisticsImageView = (ImageView) findViewById(R.id.main_center_data_statistics_imageview);
        dataStatisticsImageView.setOnClickListener(this);

        propertyManagementImageView = (ImageView) findViewById(R.id.main_center_property_management_imageview);
        propertyManagementImageView.setOnClickListener(this);

        maintenanceCompanyImageView = (ImageView) findViewById(R.id.main_center_maintenance_company_imageview);
        maintenanceCompanyImageView.setOnClickListener(this);

        staffManagementImageView = (ImageView) findViewById(R.id.main_center_staff_management_imageview);
        staffManagementImageView.setOnClickListener(this);

        maintenanceTaskImageView = (ImageView) findViewById(R.id.main_center_maintenance_task_imageview);
        maintenanceTaskImageView.setOnClickListener(this);

        moreImageView = (ImageView) findViewById(R.id.main_center_more_imageview);
        moreImageView.setOnClickListener(this);

        // The bottom setting and message entries are the reverse: the whole layout is clickable.
        settingLayout = (RelativeLayout) findViewById(R.id.main_bottom_setting_rl);
        settingLayout.setOnClickListener(this);

        messageLayout = (RelativeLayout) findViewById(R.id.main_bottom_message_rl);
        messageLayout.setOnClickListener(this);

    }

    /**
     * 功能： 更新顶栏角色显示相关图形、名称
     */
    private void updateRoleView() {
        // Without a loginDetail the name, role views and tiles stay as the layout defines them.
        if (loginDetail != null) {
            nameTextView.setText(loginDetail.getUserName());
            // Each branch sets visibility only for the tiles it names; other tiles keep whatever
            // the layout file gives them, for example QUALITY never touches staffManagementLayout
            // or maintenanceTaskLayout.
            if (userInfo.getCompanyType() == RoleType.QUALITY) {
                roleImageView.setImageResource(R.drawable.main_top_role_icon_quality);
                roleTextView.setText(R.string.role_name_quality);

                propertyManagementLayout.setVisibility(View.VISIBLE);
                maintenanceCompanyLayout.setVisibility(View.VISIBLE);

            } else if (userInfo.getCompanyType() == RoleType.MAINTENANCECOMPANY) {
                // Within a maintenance company the user type picks the variant; ADMINANDWORKERS
                // gets the same icon, text and tiles as ADMINISTRATOR, and any other user type
                // changes nothing but the name.
                if (userInfo.getUserType() == UserType.ADMINISTRATOR) {
                    roleImageView.setImageResource(R.drawable.main_top_role_icon_maintenanceadmin);
                    roleTextView.setText(R.string.role_name_maintenanceadmin);

                    propertyManagementLayout.setVisibility(View.VISIBLE);
                    staffManagementLayout.setVisibility(View.VISIBLE);
                } else if (userInfo.getUserType() == UserType.MAINTENANCEWORKERS) {
                    roleImageView
                            .setImageResource(R.drawable.main_top_role_icon_maintenanceworkers);
                    roleTextView.setText(R.string.role_name_maintenanceworkers);

                    propertyManagementLayout.setVisibility(View.VISIBLE);
                    maintenanceTaskLayout.setVisibility(View.VISIBLE);
                } else if (userInfo.getUserType() == UserType.ADMINANDWORKERS) {
                    roleImageView
                            .setImageResource(R.drawable.main_top_role_icon_maintenanceadmin);

                    roleTextView.setText(R.string.role_name_maintenanceadmin);

                    propertyManagementLayout.setVisibility(View.VISIBLE);
                    staffManagementLayout.setVisibility(View.VISIBLE);
                }
            } else if (userInfo.getCompanyType() == RoleType.INSPECTORATE) {
                // The inspectorate reuses the quality icon and the same two tiles but shows its
                // own role text.
                roleImageView.setImageResource(R.drawable.main_top_role_icon_quality);
                roleTextView.setText(R.string.role_name_inspectorate);

                propertyManagementLayout.setVisibility(View.VISIBLE);
                maintenanceCompanyLayout.setVisibility(View.VISIBLE);

            } else if (userInfo.getCompanyType() == RoleType.PROPERTYCOMPANY) {
                roleImageView.setImageResource(R.drawable.main_top_role_icon_propertycompany);
                roleTextView.setText(R.string.role_name_propertycompany);

                // Property companies are the only case that hides the property management tile
                // explicitly and the only one that shows moreLayout.
                propertyManagementLayout.setVisibility(View.GONE);
                maintenanceCompanyLayout.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 功能： 信息界面切换入口
     */
    public void Message_Cilck(View view) {

    }

    /**
     * 功能：设置界面切换入口
     */
    public void Setting_Click(View view) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (resultCode) {
        default:
            return;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.main_center_elevator_management_imageview:
            // The elevator tile opens SearchActivity through the extras variant with null extras;
            // the other targets use plain startActivity.
            ActivityUtils.startActivityWithExtras(this, SearchActivity.class, false, null);
            break;
        
        case R.id.main_center_property_management_imageview:
            ActivityUtils.startActivity(this, WuYeCompanyActivity.class, false);
            break;
        
        case R.id.main_center_maintenance_company_imageview:
            ActivityUtils.startActivity(this, WeiBaoCompanyActivity.class, false);
            break;
        case R.id.main_center_maintenance_task_imageview:
            ActivityUtils.startActivity(this, MaintenanceTaskListActivity.class, false);
            break;
        
        case R.id.main_bottom_setting_rl:
            ActivityUtils.startActivity(this, SettingsActivity.class, false);
            
            break;
        
        case R.id.main_bottom_message_rl:
            ActivityUtils.startActivity(this, InfoCenreActivity.class, false);
            
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the layout is set, so getInstance returns this activity from the start of
        // creation.
        instance = this;

        setContentView(R.layout.activity_main);

        // initViews must run before updateRoleView, which writes into the views it looks up.
        initViews();
        updateRoleView();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the menu inflated from R.menu.main be shown.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Trace: the first back press finds exitPending false, sets it true, shows the
            // press_again_to_exit toast and schedules an ExitTimerTask 2000 ms later; a back press
            // while the flag is still true finishes and exits instead.
            if (!exitPending) {
                exitPending = true;
                ToastUtil.showToast(getBaseContext(), getString(R.string.press_again_to_exit));
                // A new task object is made on each first press because a java.util.TimerTask
                // instance can be scheduled only once; it is given this activity.
                ExitTimerTask exitTask = new ExitTimerTask(this);
                exitTimer.schedule(exitTask, 2000);
            } else {
                // 退出应用程序
                finish();
                // System.exit ends the whole process, not just this activity.
                System.exit(0);
            }

        }
        // Back is consumed; other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
