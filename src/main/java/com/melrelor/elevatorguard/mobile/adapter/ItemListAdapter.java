/*
 * Shows the check items of a maintenance task, one row per StartMaintenanceTaskItem, with its name
 * and a status line. The status code picks one of three looks: normal and not-yet-maintained rows
 * show black text with the mark hidden, while abnormal rows show dark red text, the mark and a
 * tappable area. Tapping that area runs AbnormalNoteClickListener, which uses this adapter's
 * context to open the note screen with the item's comments. Rows are recycled through an
 * ItemViewHolder stored in each view's tag.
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
import com.melrelor.elevatorguard.mobile.bean.StartMaintenanceTaskItem;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem.WeiBaoItemStatus;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {

	/**
	 * Package-private so that AbnormalNoteClickListener can start activities from it; it also
	 * supplies the resources for the status colors.
	 */
	Context context;
	private LayoutInflater inflater;
	private List<StartMaintenanceTaskItem> items;

	public ItemListAdapter(Context context, List<StartMaintenanceTaskItem> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * Swaps in a new list and redraws; a null list would make getCount throw.
	 */
	public void setItems(List<StartMaintenanceTaskItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not item identities.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemViewHolder holder;
		StartMaintenanceTaskItem item = items.get(position);

		// Fresh rows are inflated and their views looked up once; recycled rows reuse the holder
		// found in their tag.
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.weibao_details_list_item,
					null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.weibao_detail_list_item_name);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.weibao_detail_list_item_status);
			holder.markView = (ImageView) convertView
					.findViewById(R.id.weibao_detail_list_item_imageview);
			holder.abnormalLayout = (LinearLayout) convertView
					.findViewById(R.id.weibao_detail_abmormal_ll);

			convertView.setTag(holder);

		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		holder.nameView.setText(item.getMaintainItem());

		// Each branch sets the mark visibility, the text, the color and the click listener
		// together, because a recycled row may still show another item's status.
		if (item.getStatusCode() == WeiBaoItemStatus.NORMAL) {
			holder.markView.setVisibility(View.GONE);
			holder.statusView.setText(R.string.weibaoitem_normal);
			holder.statusView.setTextColor(context.getResources().getColor(R.color.black));
			// Clearing the listener stops a row reused from an abnormal item from still opening
			// the note screen.
			holder.abnormalLayout.setOnClickListener(null);

		} else if (item.getStatusCode() == WeiBaoItemStatus.ABNORMAL) {
			holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
			holder.statusView.setText(R.string.weibaoitem_abnormal);
			holder.markView.setVisibility(View.VISIBLE);
			// A new listener on each bind captures this row's item, so the note opened always
			// matches the row on screen.
			holder.abnormalLayout.setOnClickListener(new AbnormalNoteClickListener(this, item));
		} else if (item.getStatusCode() == WeiBaoItemStatus.NOSTATUS) {
			holder.markView.setVisibility(View.GONE);
			// This label is a literal string, while the other two statuses use string resources.
			holder.statusView.setText("尚未维保");
			holder.statusView.setTextColor(context.getResources().getColor(R.color.black));
			holder.abnormalLayout.setOnClickListener(null);
		}
		return convertView;
	}
}
