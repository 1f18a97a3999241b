package com.melrelor.elevatorguard.mobile.adapter;

import android.widget.TextView;

/**
 * Holds the tag name view of one tag row.
 */
class TagViewHolder {
	TextView tagName;
}
