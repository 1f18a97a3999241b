package com.melrelor.elevatorguard.mobile.adapter;

import android.widget.TextView;

/**
 * Holds the name, area and date views of one lift group header.
 */
class GroupViewHolder {
    TextView nameView;
    TextView areaView;
    TextView dateView;
}
