package com.melrelor.elevatorguard.mobile.adapter;

import android.content.Intent;
import android.view.View;

import com.melrelor.elevatorguard.mobile.ui.activity.SettingsTagActivity;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

/**
 * Click handler for a lift row's tag button. When clicked, it takes the lift at its stored group
 * position from LiftListAdapter, logs its name through the shared logger and opens
 * SettingsTagActivity with the lift id.
 */
class SettingsTagClickListener implements View.OnClickListener {
    private final int position;

    final LiftListAdapter owner;

    SettingsTagClickListener(LiftListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        LogUtils.debug(LiftListAdapter.logger,"btn_setTag",owner.lifts.get(position).getLiftName());
        Intent intent = new Intent(owner.context, SettingsTagActivity.class);
        // The lift is read from the adapter's current list at click time, so a position kept from
        // before setData points into the new list.
        intent.putExtra("liftId", owner.lifts.get(position).getLiftId());
        owner.context.startActivity(intent);
    }
}
