/*
 * Reacts to each edit of the search box by clearing dataList. When the box is empty and
 * searchLoader is present, it also asks searchLoader to load into the now-empty list using the
 * current search mode. Non-empty text is only stored as keyword.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.activity.searchEdit.getText().toString() == null || this.activity.searchEdit.getText().toString().equals("")) {
            this.activity.dataList.clear();
            if (this.activity.searchLoader != null) {
                this.activity.searchLoader.load(this.activity.dataList, this.activity.searchMode);
                return;
            }
            return;
        }
        // No request is made here; only keyword is updated.
        this.activity.dataList.clear();
        this.activity.keyword = this.activity.searchEdit.getText().toString();
    }
}
