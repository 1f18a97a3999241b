/*
 * Child-row click handler for the search list that only writes the child position to the debug
 * log; returning true reports the click as handled, so the list takes no default action.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.melrelor.elevatorguard.mobile.util.LogUtils;

class SearchChildClickListener implements ExpandableListView.OnChildClickListener {
    final SearchActivity activity;

    SearchChildClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        LogUtils.debug(SearchActivity.TAG, "onChildClick", "childPosition:" + childPosition);
        return true;
    }
}
