/*
 * Collapse listener for the search list with an empty body, so collapsing a group has no side
 * effect here.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.widget.ExpandableListView;

class SearchGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final SearchActivity activity;

    SearchGroupCollapseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
    }
}
