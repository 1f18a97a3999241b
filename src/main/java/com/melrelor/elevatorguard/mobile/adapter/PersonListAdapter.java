package com.melrelor.elevatorguard.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;

import java.util.List;

/**
 * Lists maintenance people by name, each row showing the name beside the same logo image. The
 * names list is held by reference and swapped through setNames, which asks the view to redraw.
 * getView inflates maintenance_person_list_item only for new rows and keeps a PersonViewHolder in
 * the view's tag for recycled ones.
 */
public class PersonListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> names;

	public PersonListAdapter(Context context, List<String> names) {
		this.inflater = LayoutInflater.from(context);
		this.names = names;
	}

	/**
	 * The new list must be non-null, because getCount calls size on it.
	 */
	public void setNames(List<String> names) {
		this.names = names;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PersonViewHolder holder;
		String name = names.get(position);

		// New rows are inflated and their icon and label are looked up once; reused rows take the
		// holder from their tag.
		if (convertView == null) {
			holder = new PersonViewHolder();
			convertView = inflater.inflate(
					R.layout.maintenance_person_list_item, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.maintenance_person_list_item_imageview);
			holder.label = (TextView) convertView
					.findViewById(R.id.maintenance_person_list_item_textview);
			convertView.setTag(holder);
		} else {
			holder = (PersonViewHolder) convertView.getTag();
		}

		// The icon is the same logo for every person; only the label varies.
		holder.icon.setImageResource(R.drawable.logo);
		holder.label.setText(name);

		return convertView;
	}

}
