/*
 * Shows one lift's basic details. onCreate sets up the back bar and, if a login session exists,
 * starts a LiftTask for the "liftId" extra with this activity as its callback. onSuccess copies
 * the lift's name, number, type, address, companies and latest maintenance end time into the
 * layout. A failed request only shows a toast and leaves the fields empty.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.Lift;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;
import com.melrelor.elevatorguard.mobile.http.task.request.LiftTask;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;

/**
 * 电梯详情：按 "liftId" 加载电梯并显示它的基本信息。
 */
public class LiftDetailsActivity extends BaseActivity implements View.OnClickListener, ResultCallback<Lift> {

    /**
     * Captured when the activity is constructed, so it reflects the session as it was when the
     * screen opened, not a later login.
     */
    private LoginDetail loginDetail = AppConfig.getLoginDetail();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lift_details);

        findViewById(R.id.back_ll).setOnClickListener(this);
        ((TextView) findViewById(R.id.back_textview)).setText(R.string.lift_details);

        // Defaults to 0 when the extra is missing, and the request is still sent with that value.
        long liftId = getIntent().getLongExtra("liftId", 0L);
        // With no session no request is made, so the screen shows only its title bar and empty
        // fields.
        if (loginDetail != null) {
            new LiftTask(this, liftId, R.string.loading, this).execute();
        }
    }

    /**
     * Looks up the TextView by id on each call. Every id passed must be a TextView in
     * activity_lift_details, or the cast fails.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onSuccess(Lift lift) {
        // A null lift leaves every field empty, with no message shown.
        if (lift != null) {
            setText(R.id.lift_details_name, lift.getLiftName());
            setText(R.id.lift_details_numbers, lift.getNumbers());
            setText(R.id.lift_details_type, lift.getLiftType());
            setText(R.id.lift_details_address, lift.getLocationAddress());
            setText(R.id.lift_details_maintain_company, lift.getMaintainCompanyName());
            setText(R.id.lift_details_property_company, lift.getPropertyCompanyName());
            setText(R.id.lift_details_maintain_date, lift.getMaxMaintainEndDtm());
        }
    }

    @Override
    public void onFailure(String errMsg) {
        // The same network message is shown whatever errMsg says; the server's text is not
        // displayed.
        ToastUtils.showToast(this, R.string.network_unavailable);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_ll) {
            ActivityUtils.finishActivity(this);
        }
    }
}
