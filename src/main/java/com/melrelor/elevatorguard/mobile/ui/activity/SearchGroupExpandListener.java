/*
 * Keeps only one search group open: when a group expands, every other group index from 0 up to
 * dataList.size() minus one is collapsed, so groups are counted by dataList entries.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.widget.ExpandableListView;

class SearchGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final SearchActivity activity;

    SearchGroupExpandListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // keep only the just expanded group open
        for (int i = 0; i < this.activity.dataList.size(); i++) {
            if (groupPosition != i) {
                this.activity.listView.collapseGroup(i);
            }
        }
    }
}
