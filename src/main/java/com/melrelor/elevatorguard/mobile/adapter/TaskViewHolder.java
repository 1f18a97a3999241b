package com.melrelor.elevatorguard.mobile.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the address, cycle, status, deadline, background and time-mark views of one task row;
 * statusView carries the cycle label.
 */
class TaskViewHolder {
	TextView addressView;
	TextView statusView;
	TextView statusCodeView;
	TextView deadlineView;
	LinearLayout background;
	ImageView timeMark;
}
