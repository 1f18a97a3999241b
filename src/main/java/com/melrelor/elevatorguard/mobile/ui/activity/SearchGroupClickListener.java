/*
 * Group-header click handler that does nothing and returns false, so the expandable list keeps its
 * default expand and collapse behaviour on click.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

class SearchGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SearchActivity activity;

    SearchGroupClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}
