/*
 * Shows maintenance tasks, one row per MaintenanceTaskListDetail, with its address, planned begin
 * date, cycle label and status label. Both labels come from string resources found by mapping the
 * task's codes through Cycle and MaintenanceStatus; a lookup result of 0 for the cycle or -1 for
 * the status leaves that label empty. setTasks swaps the list and redraws, and getView recycles
 * rows through a TaskViewHolder stored in each view's tag.
 */
package com.melrelor.elevatorguard.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.MaintenanceTaskListDetail;
import com.melrelor.elevatorguard.mobile.bean.MaintenanceTaskListDetail.MaintenanceStatus;
import com.melrelor.elevatorguard.mobile.bean.TagListDetail.Cycle;

import java.util.List;

public class TaskListAdapter extends BaseAdapter {

	/**
	 * Kept to resolve the string resources for the two labels.
	 */
	private Context context;
	private LayoutInflater inflater;
	private List<MaintenanceTaskListDetail> tasks;

	public TaskListAdapter(Context context, List<MaintenanceTaskListDetail> tasks) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.tasks = tasks;
	}

	public void setTasks(List<MaintenanceTaskListDetail> tasks) {
		this.tasks = tasks;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Null-safe, unlike getItem and getView: a null or empty list reports 0 rows.
		return tasks != null && tasks.size() > 0 ? tasks.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TaskViewHolder holder;
		MaintenanceTaskListDetail task = tasks.get(position);

		if (convertView == null) {
			holder = new TaskViewHolder();
			convertView = inflater.inflate(
					R.layout.activity_maintenance_task_list_item, null);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.maintenance_task_list_item_location_address);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.maintenance_task_list_item_status);
			holder.deadlineView = (TextView) convertView
					.findViewById(R.id.maintenance_task_list_item_deadline);
			holder.background = (LinearLayout)convertView
					.findViewById(R.id.maintenance_task_list_item_bg);
			holder.timeMark = (ImageView)convertView
					.findViewById(R.id.time_mark_imageview);
			holder.statusCodeView = (TextView)convertView
					.findViewById(R.id.maintenance_task_list_item_statusCode);

			convertView.setTag(holder);

		} else {
			holder = (TaskViewHolder) convertView.getTag();
		}

		holder.addressView.setText(task.getLocationAddress());
		// The deadline view shows the planned begin date.
		holder.deadlineView.setText(task.getPlanBeginDate());
		// Any status lookup result other than -1 is used as a string resource id; -1 gives a blank
		// label.
		holder.statusCodeView.setText(MaintenanceStatus.getValueByKey(task.getStatusCode()) != -1
				? context.getResources().getString(MaintenanceStatus.getValueByKey(task.getStatusCode())):"");
		// Cycle uses 0 instead of -1 as its no-resource value: a lookup returning 0 sets an empty
		// string, and any other value is resolved with getString. The cycle label goes into
		// statusView, and the status label goes into statusCodeView.
		holder.statusView.setText(Cycle.getValueByKey(task.getMaintainCycle()) != 0
				? context.getResources().getString(Cycle.getValueByKey(task.getMaintainCycle())):"");

		return convertView;
	}
}
