/*
 * Stacks the adapter's item views in a vertical layout and measures itself as visibleItems times
 * the first item's height. On each draw it shifts the layout so the current item sits in the
 * middle slot, adds the running scroll offset, and draws the two dividers around that slot. The
 * VerticalWheelScroller it creates drives the offset.
 */
package com.melrelor.elevatorguard.mobile.ui.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melrelor.elevatorguard.mobile.Styleable;

/**
 * The Class WheelVerticalView. 垂直滚轮：visibleItems 项高，当前项居中，上下各画一条选中线
 */
public class WheelVerticalView extends AbstractWheel
{
	/** 选中线高度 */
	private final int selectionDividerHeight;

	/** 一项的高度，量度时取自第一个项视图 */
	private int itemHeight;

	public WheelVerticalView(Context context)
	{
		this(context, null);
	}

	public WheelVerticalView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.WheelVerticalView);
		// Falls back to 2 pixels when the layout sets no divider height.
		selectionDividerHeight = a.getDimensionPixelSize(Styleable.WheelVerticalView_selectionDividerHeight, 2);
		a.recycle();
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
	}

	@Override
	protected WheelScroller createScroller(WheelListener listener)
	{
		return new VerticalWheelScroller(getContext(), listener);
	}

	@Override
	protected int getItemDimension()
	{
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (getViewAdapter() != null)
		{
			rebuildItems();
		}
		// Unspecified specs let the first child report its natural height, which then stands for
		// every slot.
		itemsLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		itemHeight = itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getMeasuredHeight() : 0;
		// Item height 40 and visibleItems 5 ask for 200 pixels, which resolveSize trims to the
		// parent's limit; with no children the wheel asks for zero height.
		setMeasuredDimension(resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec),
				resolveSize(itemHeight * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (getViewAdapter() == null)
		{
			return;
		}
		rebuildItems();
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
		itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
		// The current item's middle sits on the centre line, moved by the running scroll.
		int top = getHeight() / 2 - itemHeight / 2;
		canvas.save();
		// With height 200 and itemHeight 40, top is 80; for current item 7 and firstItemIdx 5 the
		// shift is 80 − 2 × 40 = 0, so item 5 draws at 0 and item 7 at 80, the centre slot, before
		// the scroll offset is added.
		canvas.translate(0, top - (getCurrentItem() - firstItemIdx) * itemHeight + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();
		if (selectionDivider != null)
		{
			// The dividers hug the centre slot: one ends at its top, the other starts at its
			// bottom.
			selectionDivider.setBounds(0, top - selectionDividerHeight, getWidth(), top);
			selectionDivider.draw(canvas);
			selectionDivider.setBounds(0, top + itemHeight, getWidth(), top + itemHeight + selectionDividerHeight);
			selectionDivider.draw(canvas);
		}
	}
}
