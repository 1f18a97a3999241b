/*
 * Feeds a wheel the whole numbers from min to max, one per item, each rendered through a format
 * string into a centred TextView that is reused whenever the wheel passes one back.
 */
package com.melrelor.elevatorguard.mobile.ui.wheel;

import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 数字滚轮适配器：min 到 max 的数，按 format（如 "%d年"）显示在 TextView 里
 */
public class NumberWheelAdapter implements WheelViewAdapter
{
	private final int min;

	private final int max;

	private final String format;

	public NumberWheelAdapter(int min, int max, String format)
	{
		this.min = min;
		this.max = max;
		this.format = format;
	}

	@Override
	public int getItemsCount()
	{
		// Both ends count, so min 1 and max 12 give 12 items.
		return max - min + 1;
	}

	@Override
	public View getItemView(int index, View view, ViewGroup parent)
	{
		// A view handed back is assumed to be a TextView, as every view this adapter creates is.
		TextView text = view != null ? (TextView) view : newTextView(parent);
		// The item index is an offset from min: min 2010 and index 2 show 2012 through the format.
		text.setText(String.format(format, min + index));
		return text;
	}

	@Override
	public View getEmptyItemView(View view, ViewGroup parent)
	{
		// Empty slots get an unfilled TextView styled like the real items.
		return view != null ? view : newTextView(parent);
	}

	/**
	 * The numbers never change; a wheel takes a new adapter for another range.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer)
	{
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer)
	{
	}

	private TextView newTextView(ViewGroup parent)
	{
		TextView text = new TextView(parent.getContext());
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 12, 0, 12);
		text.setTextSize(18);
		text.setTextColor(0xff333333);
		return text;
	}
}
