/*
 * Shows a maintenance task's address and cycle, and plays three staggered pulse animations on
 * circle images when the start button is tapped. onCreate reads the "planId", "locationAddress"
 * and "maintainCycle" extras before initViews fills the views. The first circle animates at once,
 * and a Handler posts helper runnables built with this activity at 100 and 200 ms. Each circle's
 * AnimationSet gets its own listener object, also built with this activity. planId and the circle
 * views are package-private, so other classes in this package can reach them.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.TagListDetail.Cycle;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

public class StartMaintenanceActivity extends Activity implements View.OnClickListener {

    private static final LogConfig logger = LogUtils.getLogger(StartMaintenanceActivity.class
            .getSimpleName(), true);

    long planId;
    private String address;
    private Cycle cycle;

    private ImageView startButton;
    private LinearLayout backLayout;
    private TextView titleView;

    private TextView addressView;
    private TextView typeView;

    ImageView circleOne;
    ImageView circleTwo;
    ImageView circleThree;

    private Handler handler = new Handler();

    /**
     * @param fromXScale X from Zoom Factor
     * @param toXScale   X To Zoom Factor
     * @param fromYScale Y from Zoom Factor
     * @param toYScale   Y To Zoom Factor
     */
    private AnimationSet createScaleAnimation(float fromXScale, float toXScale,
                                              float fromYScale, float toYScale ){

        // true makes the set share one interpolator across its child animations.
        AnimationSet animationSet = new AnimationSet(true);
        // Both pivots are 0.5 relative to the view itself, so the circle grows from its centre;
        // for example, 0.5 to 1.0 takes it from half to full size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromXScale, toXScale, fromYScale,
                toYScale, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Fades from full opacity to one tenth while the scale runs, which gives a fading pulse.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.10f);

        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(400);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);   //keep the end state after completion
        scaleAnimation.setRepeatCount(0);    //Set loop number, int object
        scaleAnimation.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(scaleAnimation);

        return  animationSet;
    }

    private void initViews(){
        backLayout = (LinearLayout) findViewById(R.id.back_ll);
        backLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.back_textview);
        titleView.setText(R.string.maintenance_task);
        addressView = (TextView)findViewById(R.id.start_maintenance_address);
        addressView.setText(address);

        typeView = (TextView)findViewById(R.id.start_maintenance_type);
        // getValueByKey yields a string resource id, with 0 meaning none. The check avoids looking
        // up resource 0 and shows an empty string instead.
        typeView.setText(Cycle.getValueByKey(cycle) != 0? getResources().getString(Cycle.getValueByKey(cycle)) : "");
        circleOne = (ImageView)findViewById(R.id.circle_one);
        circleTwo = (ImageView)findViewById(R.id.circle_two);
        circleThree = (ImageView)findViewById(R.id.circle_three);
        startButton = (ImageView)findViewById(R.id.btn_start_maintenance);
        startButton.setOnClickListener(this);
    }

    private void animateCircleOne(){
        circleOne.setVisibility(View.VISIBLE);

        // The three circles end at 1.0, 1.1 and 1.2 times their size, so each later pulse spreads
        // further out.
        AnimationSet animationSet = this.createScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f);
        animationSet.setAnimationListener(new StartMaintenanceShowEndListener(this));
        circleOne.startAnimation(animationSet);
    }

    final void animateCircleTwo(){
        circleTwo.setVisibility(View.VISIBLE);

        AnimationSet animationSet = this.createScaleAnimation(0.5f, 1.1f, 0.5f, 1.1f);
        animationSet.setAnimationListener(new StartMaintenanceFadeOutListener(this));
        circleTwo.startAnimation(animationSet);
    }

    final void animateCircleThree(){
        circleThree.setVisibility(View.VISIBLE);

        AnimationSet animationSet = this.createScaleAnimation(0.5f, 1.2f, 0.5f, 1.2f);
        animationSet.setAnimationListener(new StartMaintenanceNavigateListener(this));
        circleThree.startAnimation(animationSet);
    }

    /**
     * Each tap runs this again and posts two more delayed runnables, so quick repeated taps
     * restart the pulses.
     */
    private void startAnimations(){
        this.animateCircleOne();
        // Delays are in milliseconds from now, 100 for the second step and 200 for the third, so
        // the three starts are 100 ms apart.
        this.handler.postDelayed(new StartMaintenanceCircleTwoRunnable(this), 100);
        this.handler.postDelayed(new StartMaintenanceCircleThreeRunnable(this), 200);
    }

    @Override
    public void onClick(View v) {   //button response
        switch (v.getId()) {
            case R.id.btn_start_maintenance:
                startAnimations();
                break;
            case R.id.back_ll:
                ActivityUtils.finishActivity(this);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unboxing requires a "planId" extra; a missing one throws NullPointerException here. The
        // two casts below yield null when their extra is missing.
        this.planId = (Long)this.getIntent().getSerializableExtra("planId");
        this.address = (String)this.getIntent().getSerializableExtra("locationAddress");
        this.cycle = (Cycle)this.getIntent().getSerializableExtra("maintainCycle");
        LogUtils.debug(logger, "onCreate", "planId:" + planId + ", locationAddress:" + address + ",maintainCycle:"
                + cycle);

        // The layout is set only after the extras are read, because initViews writes address and
        // cycle into its views.
        this.setContentView(R.layout.activity_start_maintenance);

        this.initViews();
    }

}
