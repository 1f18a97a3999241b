/*
 * Caches the child views of one maintenance record timeline row, held in its tag.
 */
package com.melrelor.elevatorguard.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class WeiBaoRecordViewHolder {
	TextView timeView;
	TextView typeView;
	TextView nameView;
	ImageView userPicView;
	ImageView markView;
}
