/*
 * Caches the four child views of a maintenance item row, stored in the row's tag.
 */
package com.melrelor.elevatorguard.mobile.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class WeiBaoItemViewHolder {
	TextView nameView;
	TextView statusView;
	ImageView iconView;
	LinearLayout abnormalLayout;
}
