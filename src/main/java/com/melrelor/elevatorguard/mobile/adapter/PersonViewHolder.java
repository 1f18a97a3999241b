package com.melrelor.elevatorguard.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the icon and label views of one person row for reuse.
 */
class PersonViewHolder {
    ImageView icon;
    TextView label;
}
