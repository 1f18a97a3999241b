/*
 * Binds maintenance records to timeline rows showing an end time, a user alias, a cycle label and
 * a mark image. Rows are recycled through a view holder kept in the row's tag. setRecords swaps
 * the list and triggers a redraw.
 */
package com.melrelor.elevatorguard.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.TagListDetail.Cycle;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoRecordInfo;

import java.util.List;

/**
 * 维保记录的ListView的适配器
 */
public class WeiBaoRecordAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<WeiBaoRecordInfo> records;

	public WeiBaoRecordAdapter(Context context, List<WeiBaoRecordInfo> records) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.records = records;
	}

	public void setRecords(List<WeiBaoRecordInfo> list) {
		this.records = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows, so setRecords(null) empties the view
		// without getCount failing.
		if (records != null && records.size() > 0) {
			return records.size();
		}

		return 0;
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final WeiBaoRecordInfo info = records.get(position);
		WeiBaoRecordViewHolder holder = null;
		if (convertView == null) {
			holder = new WeiBaoRecordViewHolder();
			// Inflation and view lookup happen only for a fresh row; recycled rows reuse the
			// holder stored in the tag.
			convertView = inflater.inflate(R.layout.timer_shaft_item, null);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.show_time_textview);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.weibao_name_textview);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.wb_type_textview);
			holder.userPicView = (ImageView) convertView
					.findViewById(R.id.user_pic);
			holder.markView = (ImageView) convertView
					.findViewById(R.id.time_mark_imageview);
			convertView.setTag(holder);
		} else {
			holder = (WeiBaoRecordViewHolder) convertView.getTag();
		}
		holder.timeView.setText(info.getMaintainEndDtm());
		holder.nameView.setText(info.getUserAlias());
		String typeName = "";
		// getValueByKey maps the cycle key to a string resource id, with 0 meaning no label; when
		// it returns 0, typeName stays empty instead of looking up resource 0.
		if (Cycle.getValueByKey(info.getMaintainCycle()) != 0) {
			typeName = context.getResources().getString(
					Cycle.getValueByKey(info.getMaintainCycle()));
		}
		holder.typeView.setText(typeName);
		// This is an exact text comparison: only an end time equal to the literal 尚未维保 gets
		// checked_point, and every other value gets unchecked_point. Both branches set the image
		// because a recycled row may still hold the other one.
		if (info.getMaintainEndDtm().equals("尚未维保")) {
			holder.markView.setImageResource(R.drawable.checked_point);
		} else {
			holder.markView.setImageResource(R.drawable.unchecked_point);
		}
		return convertView;
	}

}
