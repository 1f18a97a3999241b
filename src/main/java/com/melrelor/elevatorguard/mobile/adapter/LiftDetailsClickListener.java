/*
 * Click handler for a lift row's details button. When clicked, it takes the lift at its stored
 * group position from LiftListAdapter, logs the lift name through the adapter's shared logger and
 * opens LiftDetailsActivity with that lift's id.
 */
package com.melrelor.elevatorguard.mobile.adapter;

import android.content.Intent;
import android.view.View;

import com.melrelor.elevatorguard.mobile.ui.activity.LiftDetailsActivity;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

class LiftDetailsClickListener implements View.OnClickListener {
    private final int position;

    final LiftListAdapter owner;

    LiftDetailsClickListener(LiftListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The lift is looked up by position in the adapter's current list at click time, so after
        // setData the same position points into the new list.
        LogUtils.debug(LiftListAdapter.logger,"btn_liftDetail",owner.lifts.get(position).getLiftName());
        Intent intent = new Intent(owner.context, LiftDetailsActivity.class);
        intent.putExtra("liftId", owner.lifts.get(position).getLiftId());
        owner.context.startActivity(intent);
    }
}
