/*
 * Lists tags by their getKeyCname text, one settings_tag_item row per TagListDetail. setTags
 * replaces the list and notifies the view. Rows are recycled with a TagViewHolder kept in each
 * view's tag, so the text view is looked up once per inflated row.
 */
package com.melrelor.elevatorguard.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.TagListDetail;

import java.util.List;

public class TagListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<TagListDetail> tags;

	public TagListAdapter(Context context, List<TagListDetail> tags) {
		inflater = LayoutInflater.from(context);
		this.tags = tags;
	}

	/**
	 * Needs a non-null list, because getCount and getItem use it directly.
	 */
	public void setTags(List<TagListDetail> tags) {
		this.tags = tags;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TagViewHolder holder;
		TagListDetail tag = tags.get(position);

		if (convertView == null) {
			holder = new TagViewHolder();
			convertView = inflater.inflate(R.layout.settings_tag_item, null);
			holder.tagName = (TextView) convertView
					.findViewById(R.id.settings_tag_tagname_textview);
			convertView.setTag(holder);
		} else {
			holder = (TagViewHolder) convertView.getTag();
		}

		holder.tagName.setText(tag.getKeyCname());

		return convertView;
	}
}
