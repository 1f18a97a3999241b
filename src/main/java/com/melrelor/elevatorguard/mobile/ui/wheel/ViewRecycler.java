package com.melrelor.elevatorguard.mobile.ui.wheel;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * The Class ViewRecycler. 滚轮视图回收器
 */
public class ViewRecycler
{
    /** The Constant TAG. */
    private static final String TAG = ViewRecycler.class.getName();

    /** The wheel. */
    private AbstractWheel wheel;

    /** The item views. */
    private List<View> itemViews;

    /** The empty views. */
    private List<View> emptyViews;

    /**
	 * Instantiates a new view recycler.
	 * 
	 * @param wheel
	 *            the wheel
	 */
    public ViewRecycler(AbstractWheel wheel)
    {
        this.wheel = wheel;
    }

    /**
	 * Poll view.
	 * 
	 * @param list
	 *            the list
	 * @return the view
	 */
    private View pollView(List<View> list)
    {
        View view = null;
        // Takes from the head of the pool. Returns null when the pool is empty or not yet created,
        // so callers must handle null.
        if (list != null && list.size() > 0)
        {
            view = list.get(0);
            list.remove(0);
        }
        return view;
    }

    /**
	 * Adds the to list.
	 * 
	 * @param view
	 *            the view
	 * @param list
	 *            the list
	 * @return the list
	 */
    private List<View> addToList(View view, List<View> list)
    {
        // Pools are created lazily on first recycle, so the caller must store the returned list.
        if (list == null)
        {
            list = new LinkedList<View>();
        }
        list.add(view);
        return list;
    }

    /**
	 * Recycle view.
	 * 
	 * @param view
	 *            the view
	 * @param index
	 *            the index
	 */
    private void recycleView(View view, int index)
    {
        int count = wheel.getViewAdapter().getItemsCount();
        // Out-of-range positions on a non-cyclic wheel go to the empty-view pool. Everything else
        // goes to the item pool.
        if ((index < 0 || index >= count) && !wheel.isCyclic())
        {
            // empty view
            emptyViews = addToList(view, emptyViews);
        }
        else
        {
            // Wraps a negative index by adding count; e.g. count 5, index -7 becomes -2, then 3.
            while (index < 0)
            {
                index = count + index;
            }
            index %= count;
            itemViews = addToList(view, itemViews);
        }
    }

    /**
	 * Recycle items.
	 * 
	 * @param layout
	 *            the layout
	 * @param firstItem
	 *            the first item
	 * @param checker
	 *            the checker
	 * @return the int
	 */
    public int recycleItems(LinearLayout layout, int firstItem, ItemVisibilityChecker checker)
    {
        int index = firstItem;
        // index is the adapter position of child i. Removing a child shifts the next one into slot
        // i, so i advances only when a child is kept, while index always advances.
        for (int i = 0; i < layout.getChildCount();)
        {
            if (!checker.isVisible(index))
            {
                recycleView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                // Only removals at the front move the first visible item; e.g. firstItem 3 with
                // items 3 and 4 hidden returns 5.
                if (i == 0)
                {
                    firstItem++;
                }
            }
            else
            {
                i++;
            }
            index++;
        }
        return firstItem;
    }

    /**
	 * Gets the item view.
	 * 
	 * @return the item view
	 */
    public View getItemView()
    {
        return pollView(itemViews);
    }

    /**
	 * Gets the empty item view.
	 * 
	 * @return the empty item view
	 */
    public View getEmptyItemView()
    {
        return pollView(emptyViews);
    }

    /**
	 * Clear all.
	 */
    public void clearAll()
    {
        if (itemViews != null)
        {
            itemViews.clear();
        }
        if (emptyViews != null)
        {
            emptyViews.clear();
        }
    }
}
