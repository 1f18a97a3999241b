/*
 * Dialog button handler that opens the system wireless settings screen over the ComponentActivity;
 * it ignores the dialog and which button was pressed.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class ComponentWirelessSettingsListener implements DialogInterface.OnClickListener {
    final ComponentActivity activity;

    ComponentWirelessSettingsListener(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
