/*
 * Binds a list of maintenance items to ListView rows, one row per item, showing the item name and
 * a status line. getView reuses a recycled row through the view holder kept in the row's tag. It
 * resets the row's status styling, then applies one of three status looks. Only abnormal rows get
 * the warning icon and a click listener on the abnormal area. setItems swaps the backing list and
 * asks the list view to redraw.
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
import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem.WeiBaoItemStatus;

import java.util.List;

/**
 * 维保项目的ListView的适配器
 */
public class WeiBaoItemAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list is held as given, not copied; getCount and getView read it directly on
	 * every call.
	 */
	private List<WeiBaoItem> items;

	public WeiBaoItemAdapter(Context context, List<WeiBaoItem> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setItems(List<WeiBaoItem> items) {
		this.items = items;
		// The list view re-queries getCount and getView after this call; without it, rows keep
		// showing the old list until some other redraw.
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
		// Row ids are just positions, so an id follows the row slot, not the item, and shifts
		// whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final WeiBaoItem item = items.get(position);
		WeiBaoItemViewHolder holder = null;
		// A null convertView means there is no row to recycle, so the layout is inflated once and
		// its child views are cached in a holder set as the tag; later reuse skips findViewById.
		if (convertView == null) {
			holder = new WeiBaoItemViewHolder();
			convertView = inflater.inflate(R.layout.weibao_details_list_item,
					null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.weibao_detail_list_item_name);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.weibao_detail_list_item_status);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.weibao_detail_list_item_imageview);
			holder.abnormalLayout =(LinearLayout) convertView.findViewById(R.id.weibao_detail_abmormal_ll);
			convertView.setTag(holder);
		} else {
			holder = (WeiBaoItemViewHolder) convertView.getTag();
		}
		holder.nameView.setText(item.getMaintainItem());
		// A recycled row may still carry an abnormal item's colour, mark and note listener.
		holder.statusView.setTextColor(context.getResources().getColor(R.color.black));
		holder.iconView.setVisibility(View.GONE);
		holder.abnormalLayout.setOnClickListener(null);
		// A status matching none of the three branches keeps whatever status text the recycled row
		// last showed.
		if (item.getStatusCode() == WeiBaoItemStatus.NORMAL) {
			holder.statusView.setText(R.string.weibaoitem_normal);
		} else if (item.getStatusCode() == WeiBaoItemStatus.ABNORMAL) {
			//如果不正常，显示异常信息
			holder.statusView.setTextColor(context.getResources().getColor(
					android.R.color.holo_red_dark));
			holder.statusView.setText(R.string.weibaoitem_abnormal);
			holder.iconView.setVisibility(View.VISIBLE);
			// A new listener is built for this item on each bind, so a recycled row never opens
			// the note of the item it showed before.
			holder.abnormalLayout.setOnClickListener(new WeiBaoItemNoteClickListener(this,item));
		} else if (item.getStatusCode() == WeiBaoItemStatus.NOSTATUS) {
			holder.statusView.setText(null);
		}

		return convertView;
	}
}
