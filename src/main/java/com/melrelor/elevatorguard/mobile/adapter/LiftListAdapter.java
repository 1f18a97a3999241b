/*
 * Feeds an expandable list in which each group is a lift, showing its name, address and latest
 * maintenance end date, and each child row offers buttons for that lift. Child data lives in a map
 * keyed by the lift objects from the group list, so the constructor and setData always set both
 * together. Each child view attaches three click listeners that get this adapter and the group
 * position. When clicked, they read context and lifts from the adapter to start the details,
 * records or tag screen, logging through the shared static logger.
 */
package com.melrelor.elevatorguard.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.LiftListDetail;
import com.melrelor.elevatorguard.mobile.bean.UserInfo;
import com.melrelor.elevatorguard.mobile.bean.UserInfo.RoleType;
import com.melrelor.elevatorguard.mobile.bean.UserInfo.UserType;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

import java.util.List;
import java.util.Map;

public class LiftListAdapter extends BaseExpandableListAdapter {

	/**
	 * Shared with the three click listeners, which log through it when a button is pressed.
	 */
	static final LogConfig logger = LogUtils.getLogger(LiftListAdapter.class.getSimpleName(), true);

	/**
	 * context and lifts are package-private because the click listeners read them at click time.
	 */
	Context context;
	List<LiftListDetail> lifts;
	/**
	 * Looked up with the entries of lifts as keys, so each lift that should have children needs an
	 * entry under a key matching that object.
	 */
	private Map<LiftListDetail, List<Map<String, Object>>> liftChildren;

	public LiftListAdapter(Context context, List<LiftListDetail> lifts, Map<LiftListDetail, List<Map<String, Object>>> liftChildren) {
		this.context = context;
		this.lifts = lifts;
		this.liftChildren = liftChildren;
	}

	/**
	 * Replaces both collections at once so that group positions and child lookups stay in step,
	 * then triggers a redraw.
	 */
	public void setData(List<LiftListDetail> lifts, Map<LiftListDetail, List<Map<String, Object>>> liftChildren) {
		this.lifts = lifts;
		this.liftChildren = liftChildren;
		this.notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null only when no map is set; otherwise returns the map at childPosition in the
		// list stored for that group's lift.
		return liftChildren != null ? liftChildren.get(lifts.get(groupPosition)).get(childPosition) : null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is the child's position within its group.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildViewHolder holder;

		// A fresh row is inflated and its three buttons and tag area are cached; a recycled row
		// reuses that holder.
		if(convertView == null){
			holder = new ChildViewHolder(this);
			LayoutInflater childInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = childInflater.inflate(R.layout.child_item, null);

			holder.detailsButton = (Button)convertView.findViewById(R.id.lift_details_button);
			holder.repairButton = (Button)convertView.findViewById(R.id.weixiu_details_button);
			holder.tagButton = (Button)convertView.findViewById(R.id.settings_tag_button);
            holder.tagButtonLayout = (RelativeLayout)convertView.findViewById(R.id.settings_tag_button_rl);
			convertView.setTag(holder);
		}else {
			holder = (ChildViewHolder) convertView.getTag();
		}

        // 维保公司管理员显示标签按钮
        UserInfo userInfo = AppConfig.getUserInfo();
        // Reads the current user from AppConfig on each bind; both the company type and the user
        // type must match for the layout to be shown.
        if(userInfo.getCompanyType() == RoleType.MAINTENANCECOMPANY && (userInfo.getUserType() == UserType.ADMINISTRATOR || userInfo.getUserType() == UserType.ADMINANDWORKERS)) {
            holder.tagButtonLayout.setVisibility(View.VISIBLE);
        }

		// Listeners are rebuilt on every bind with groupPosition, so a recycled row never keeps
		// the position of a group it showed before. All three act on the lift, not on the child
		// index.
		holder.repairButton.setOnClickListener(new WeiBaoRecordsClickListener(this, groupPosition));
		holder.detailsButton.setOnClickListener(new LiftDetailsClickListener(this, groupPosition));
		holder.tagButton.setOnClickListener(new SettingsTagClickListener(this, groupPosition));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 if either collection is null or empty, or if the lift has no entry. For
		// example, a lift mapped to a list of two maps gives 2.
		if(liftChildren != null && liftChildren.size() > 0 && lifts != null && lifts.size() > 0) {
			List<Map<String, Object>> child = liftChildren.get(lifts.get(groupPosition));
			return child != null && child.size() > 0 ? child.size() : 0;
		}

		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Null when no lift list is set, matching getGroupCount, which returns 0 in that case.
		return lifts != null ? lifts.get(groupPosition) : null;
	}

	@Override
	public int getGroupCount() {
		return lifts != null ? lifts.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Reads lifts directly, with no null check, relying on groupPosition being below
		// getGroupCount.
		LiftListDetail lift = lifts.get(groupPosition);
		GroupViewHolder holder;

		if(convertView == null){
			LayoutInflater childInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = childInflater.inflate(R.layout.list_group, null);
			holder = new GroupViewHolder();

			holder.nameView = (TextView)convertView.findViewById(R.id.lift_ListHeader);
			holder.areaView = (TextView)convertView.findViewById(R.id.lift_area_ListHeader);
			holder.dateView = (TextView)convertView.findViewById(R.id.lift_date_ListHeader);
			convertView.setTag(holder);
		}else {
			holder = (GroupViewHolder) convertView.getTag();
		}


		// The name and the end date are turned into text with toString, so both must be non-null.
		holder.nameView.setText(lift.getLiftName().toString());
		holder.areaView.setText(lift.getLocationAddress());
		holder.dateView.setText(lift.getMaxMaintainEndDtm().toString());

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
