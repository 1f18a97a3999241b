/*
 * The base of the scroll wheels. State is the current item plus a pixel scrollingOffset from its
 * resting place. The subclass's scroller reports through the WheelListener methods: onScroll moves
 * the offset and changes the current item, onScrollFinished settles what is left, and
 * onScrollStopped clears it and tells the scroll listeners. rebuildItems fills itemsLayout with
 * views from the adapter and reuses views through ViewRecycler. setViewAdapter must be called
 * before setCurrentItem, onScroll or rebuildItems, because they read the adapter's count without a
 * null check; only touch handling checks for a missing adapter.
 */
package com.melrelor.elevatorguard.mobile.ui.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.melrelor.elevatorguard.mobile.Styleable;

import java.util.LinkedList;
import java.util.List;

/**
 * The Class AbstractWheel. 滚轮抽象类：当前项、拖动与惯性滚动、项视图的回收和重建
 */
public abstract class AbstractWheel extends View implements WheelListener
{
	/** 可见项数 */
	protected int visibleItems;

	/** The selection divider; null draws none. */
	protected Drawable selectionDivider;

	/** The item views, measured and drawn by the wheel itself. */
	protected final LinearLayout itemsLayout;

	/** Index of the item shown by the first view of itemsLayout. */
	protected int firstItemIdx;

	/** How far the items stand from their rest place while scrolling. */
	protected int scrollingOffset;

	private int currentItem;

	private boolean isCyclic;

	private WheelViewAdapter viewAdapter;

	private final ViewRecycler recycler = new ViewRecycler(this);

	private final WheelScroller scroller;

	private final List<WheelScrollListener> scrollingListeners = new LinkedList<WheelScrollListener>();

	public AbstractWheel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.AbstractWheelView);
		// Without attributes the wheel shows 5 items and is not cyclic.
		visibleItems = a.getInt(Styleable.AbstractWheelView_visibleItems, 5);
		isCyclic = a.getBoolean(Styleable.AbstractWheelView_isCyclic, false);
		selectionDivider = a.getDrawable(Styleable.AbstractWheelView_selectionDivider);
		a.recycle();
		itemsLayout = new LinearLayout(context);
		// This is called while the base constructor runs, so a subclass's createScroller cannot
		// rely on that subclass's own fields yet.
		scroller = createScroller(this);
	}

	/**
	 * Creates the scroller for this wheel's direction.
	 */
	protected abstract WheelScroller createScroller(WheelListener listener);

	/**
	 * 一项在滚动方向上的尺寸
	 */
	protected abstract int getItemDimension();

	public WheelViewAdapter getViewAdapter()
	{
		return viewAdapter;
	}

	/**
	 * 换用新的项；旧的项视图全部丢弃，当前项限在新的范围内
	 */
	public void setViewAdapter(WheelViewAdapter adapter)
	{
		viewAdapter = adapter;
		// Old views are cleared from both the recycler and the layout so that views from the old
		// adapter are never reused. The current index is then clamped to the new count.
		recycler.clearAll();
		itemsLayout.removeAllViews();
		setCurrentItem(currentItem);
		requestLayout();
	}

	public int getCurrentItem()
	{
		return currentItem;
	}

	/**
	 * A cyclic wheel wraps the index; otherwise it is held between the first and last item.
	 */
	public void setCurrentItem(int index)
	{
		int count = viewAdapter.getItemsCount();
		// For example, with 12 items, a cyclic wheel turns -1 into 11, and a non-cyclic one turns
		// 15 into 11. A cyclic wheel needs a positive count, or the modulo divides by zero.
		currentItem = isCyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		// Clearing the offset makes a change during scrolling snap the item straight to its
		// resting place.
		scrollingOffset = 0;
		invalidate();
	}

	public boolean isCyclic()
	{
		return isCyclic;
	}

	public void addScrollingListener(WheelScrollListener listener)
	{
		scrollingListeners.add(listener);
	}

	/**
	 * Makes itemsLayout hold the views from visibleItems / 2 + 1 items above the current item to as
	 * many below it, enough to fill the wheel while it is moved by up to one item.
	 */
	protected void rebuildItems()
	{
		// For example, with visibleItems 5 and current item 10, the range starts at 7 and holds 7
		// indexes, which are 7 to 13.
		ItemVisibilityChecker range = new ItemVisibilityChecker(currentItem - visibleItems / 2 - 1,
				visibleItems / 2 * 2 + 3);
		// The recycler keeps the views already inside the range and returns the index that the
		// first kept view shows.
		firstItemIdx = recycler.recycleItems(itemsLayout, firstItemIdx, range);
		if (itemsLayout.getChildCount() == 0)
		{
			// With no views kept, filling starts at the top of the range.
			firstItemIdx = range.first;
		}
		while (firstItemIdx > range.first)
		{
			// Missing views above are added at the front, one index at a time, until the first
			// view shows the top of the range.
			itemsLayout.addView(getItemView(--firstItemIdx), 0);
		}
		// Missing views below are appended after the last kept view until an index falls outside
		// the range.
		for (int i = firstItemIdx + itemsLayout.getChildCount(); range.isVisible(i); i++)
		{
			itemsLayout.addView(getItemView(i));
		}
	}

	private View getItemView(int index)
	{
		int count = viewAdapter.getItemsCount();
		// Past the ends, a non-cyclic wheel shows empty views, which keeps the first and last
		// items centred. A cyclic wheel wraps the index instead.
		if (!isCyclic && (index < 0 || index >= count))
		{
			return viewAdapter.getEmptyItemView(recycler.getEmptyItemView(), itemsLayout);
		}
		return viewAdapter.getItemView((index % count + count) % count, recycler.getItemView(), itemsLayout);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// With no adapter, touches are not consumed and go to the views behind.
		return viewAdapter != null && scroller.onTouchEvent(event);
	}

	/**
	 * Moves the items by delta; once they are moved over half an item the neighbour becomes
	 * current. A non-cyclic wheel stops at its ends, overshooting by one item at most.
	 */
	@Override
	public void onScroll(int delta)
	{
		scrollingOffset += delta;
		int itemDimension = getItemDimension();
		int count = viewAdapter.getItemsCount();
		// For example, with items 50 pixels high, an offset of 80 rounds to 2 steps, the current
		// item moves back by 2, and the offset left is -20.
		int steps = Math.round((float) scrollingOffset / itemDimension);
		int index = currentItem - steps;
		if (isCyclic)
		{
			index = (index % count + count) % count;
		}
		else
		{
			index = Math.max(0, Math.min(index, count - 1));
			// At an end the steps are cut to what was really taken. For example, at item 1 with 2
			// steps, the index stops at 0, steps becomes 1, and an offset of 80 leaves 30.
			steps = currentItem - index;
		}
		scrollingOffset -= steps * itemDimension;
		currentItem = index;
		if (Math.abs(scrollingOffset) > itemDimension)
		{
			// The offset is held at one item and the animation is stopped. For example, at item 0
			// with an offset of 120, the offset is set to 50.
			scrollingOffset = scrollingOffset > 0 ? itemDimension : -itemDimension;
			scroller.stopAnimation();
		}
		invalidate();
	}

	@Override
	public void onScrollStarted()
	{
		for (WheelScrollListener listener : scrollingListeners)
		{
			listener.onScrollingStarted(this);
		}
	}

	/**
	 * 滚动结束：把余下的偏移滚回，使当前项居中
	 */
	@Override
	public void onScrollFinished()
	{
		if (scrollingOffset != 0)
		{
			// The scroller is asked to scroll away the rest of the offset, so the current item
			// ends up centred.
			scroller.scrollToPosition(scrollingOffset, 0);
		}
	}

	@Override
	public void onScrollStopped()
	{
		// Clearing the offset here keeps a leftover pixel from showing after the scroller stops;
		// the scroll listeners are told after that.
		scrollingOffset = 0;
		invalidate();
		for (WheelScrollListener listener : scrollingListeners)
		{
			listener.onScrollingFinished(this);
		}
	}

	@Override
	public void onTouchDown()
	{
	}

	@Override
	public void onTouchUp()
	{
	}
}
