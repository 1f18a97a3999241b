package com.melrelor.elevatorguard.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the icon and name views of one company row for reuse.
 */
class CompanyViewHolder {
    ImageView icon;
    TextView name;
}
