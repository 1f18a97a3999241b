/*
 * Appends tag rows posted as what 0 to the activity's tagList and redraws through refreshList; it
 * never clears tagList and ignores other message codes.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class SettingsTagHandler extends Handler {
    final SettingsTagActivity activity;

    SettingsTagHandler(SettingsTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.activity.tagList.addAll((List) msg.obj);
                this.activity.refreshList();
                return;
            default:
                return;
        }
    }
}
