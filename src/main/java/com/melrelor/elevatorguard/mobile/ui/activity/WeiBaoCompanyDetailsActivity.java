/*
 * Shows the address, registration date and count for one maintenance company. onCreate reads
 * companyId from the intent and sets up the views, then loadDetail starts a CompanyDetailTask with
 * a CompanyDetailCallback. showDetail later fills the text views from the detail field. Nothing in
 * this class assigns that field or calls showDetail, so detail must be set before showDetail runs.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.CompanyDetail;
import com.melrelor.elevatorguard.mobile.bean.CompanyListDetail.CompanyType;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.http.task.request.CompanyDetailTask;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WeiBaoCompanyDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private RelativeLayout timeLayout;
    private TextView addressView;
    private TextView regTimeView;
    private TextView sumView;

    private LoginDetail loginDetail = AppConfig.getLoginDetail();

    private long companyId;

    /**
     * Set from outside this class. showDetail dereferences it without a null check.
     */
    CompanyDetail detail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取传递过来的companyId
        this.companyId = (Long) getIntent().getSerializableExtra("companyId");

        setContentView(R.layout.company_details);

        initViews();// 初始化

        loadDetail();// 获取保养单位详情
    }

    private void initViews() {
        findViewById(R.id.back_ll).setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.back_textview);
        titleView.setText(R.string.weibao_company_details);

        timeLayout = (RelativeLayout) findViewById(R.id.wb_time_rl);
        timeLayout.setVisibility(View.GONE);

        addressView = (TextView) findViewById(R.id.company_details_address);
        regTimeView = (TextView) findViewById(R.id.company_details_regtime);
        sumView = (TextView) findViewById(R.id.company_details_sum);
    }

    Handler handler = new CompanyDetailsHandler(this);

    private void loadDetail() {
        // Without a login or with a zero id, no request is sent, and the fields keep their layout
        // defaults.
        if (loginDetail != null && companyId != 0) {
            new CompanyDetailTask(this, companyId, CompanyType.MAINTENANCECOMPANY.getValue(), // 保养公司
                    R.string.loading, new CompanyDetailCallback(this)).execute();
        }
    }

    final void showDetail() {
        try {
            addressView.setText(detail.getAddress());

            // 格式化注册时间
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(detail.getDateTime());
            format.applyPattern("yyyy-MM-dd");
            regTimeView.setText(format.format(date));
            sumView.setText(String.valueOf(detail.getCount()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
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
}
