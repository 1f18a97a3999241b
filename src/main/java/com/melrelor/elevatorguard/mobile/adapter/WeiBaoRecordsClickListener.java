/*
 * Click handler for a lift row's records button. When clicked, it takes the lift at its stored
 * group position from LiftListAdapter, logs its name through the adapter's shared logger and opens
 * WeiBaoRecordsActivity.
 */
package com.melrelor.elevatorguard.mobile.adapter;

import android.content.Intent;
import android.view.View;

import com.melrelor.elevatorguard.mobile.ui.activity.WeiBaoRecordsActivity;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

class WeiBaoRecordsClickListener implements View.OnClickListener {
    private final int position;

    final LiftListAdapter owner;

    WeiBaoRecordsClickListener(LiftListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        LogUtils.debug(LiftListAdapter.logger, "btn_weibaoDetail",owner.lifts.get(position).getLiftName());
        Intent intent = new Intent(owner.context, WeiBaoRecordsActivity.class);
        // The lift id goes under the key id, not liftId as in the other two lift listeners.
        intent.putExtra("id", owner.lifts.get(position).getLiftId());
        owner.context.startActivity(intent);
    }
}
