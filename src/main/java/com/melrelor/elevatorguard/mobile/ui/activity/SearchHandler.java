/*
 * Applies lift rows that the search load callbacks post as messages to the activity's dataList,
 * then asks the activity to redraw through refreshList.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class SearchHandler extends Handler {
    final SearchActivity activity;

    SearchHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // what 0 replaces dataList entirely; what 1 (load-more) appends to it. Other codes
                // are ignored.
                this.activity.dataList.clear();
            // Case 0 has no break, so after clearing it falls through into this append.
            case 1:
                this.activity.dataList.addAll((List) msg.obj);
                this.activity.refreshList();
                return;
            default:
                return;
        }
    }
}
