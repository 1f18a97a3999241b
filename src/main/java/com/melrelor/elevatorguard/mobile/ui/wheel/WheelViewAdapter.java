package com.melrelor.elevatorguard.mobile.ui.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item views shown by a wheel.
 */
public interface WheelViewAdapter
{
	
	/**
	 * Gets the items count.
	 *
	 * @return the items count
	 */
	int getItemsCount();

	/**
	 * Gets the view.
	 *
	 * @param index the index
	 * @param view the view
	 * @param parent the parent
	 * @return the view
	 */
	View getItemView(int index, View view, ViewGroup parent);
	
	/**
	 * Gets the empty item view.
	 *
	 * @param view the view
	 * @param parent the parent
	 * @return the empty item view
	 */
	View getEmptyItemView(View view, ViewGroup parent);
	
	/**
	 * Register data set observer.
	 *
	 * @param observer the observer
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister data set observer.
	 *
	 * @param observer the observer
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
