package com.melrelor.elevatorguard.mobile.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the name, status, mark image and abnormal-note area of one maintenance item row.
 */
class ItemViewHolder {
	TextView nameView;
	TextView statusView;
	ImageView markView;
	LinearLayout abnormalLayout;
}
