/*
 * Caches the views of one LiftListAdapter child row so that recycled rows skip repeated view
 * lookups; it also keeps a reference to the adapter that created it.
 */
package com.melrelor.elevatorguard.mobile.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;

class ChildViewHolder {

    Button detailsButton;
    Button repairButton;
    Button tagButton;
    RelativeLayout tagButtonLayout;

    final LiftListAdapter adapter;

    ChildViewHolder(LiftListAdapter adapter) {
        this.adapter = adapter;
    }
}
