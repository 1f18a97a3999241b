package com.melrelor.elevatorguard.mobile.ui.wheel;

import android.content.Context;
import android.view.MotionEvent;

/**
 * The Class VerticalWheelScroller. 垂直滚轮滚动器
 */
public class VerticalWheelScroller extends WheelScroller 
{
	
	/**
	 * Instantiates a new vertical wheel scroller.
	 *
	 * @param context the context
	 * @param listener the listener
	 */
	public VerticalWheelScroller(Context context, final WheelListener listener) 
	{
		super(context, listener);
	}
	
	/* (non-Javadoc)
	 * @see com.melrelor.elevatorguard.mobile.ui.wheel.WheelScroller#getEventPosition(android.view.MotionEvent)
	 */
	@Override
	protected float getEventPosition(MotionEvent event)
	{
		return event.getY();
	}
	
	/* (non-Javadoc)
	 * @see com.melrelor.elevatorguard.mobile.ui.wheel.WheelScroller#getCurrentPosition()
	 */
	@Override
	protected int getCurrentPosition()
	{
		return scroller.getCurrY();
	}

	/* (non-Javadoc)
	 * @see com.melrelor.elevatorguard.mobile.ui.wheel.WheelScroller#startScroll(int, int)
	 */
	@Override
	protected void startScroll(int distance, int time)
	{
		// Starts at 0 on the Y axis, so getCurrentPosition reports distance covered rather than an
		// absolute offset.
		scroller.startScroll(0, 0, 0, distance, time);
	}

	/* (non-Javadoc)
	 * @see com.melrelor.elevatorguard.mobile.ui.wheel.WheelScroller#fling(int, int, int)
	 */
	@Override
	protected void fling(int origin, int velocityX, int velocityY)
	{
		// Uses velocityY, negated so Y moves opposite to the finger. origin is the start Y. Y is
		// unbounded and X stays at 0. The velocityX argument is ignored.
		scroller.fling(0, origin, 0, -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	/* (non-Javadoc)
	 * @see com.melrelor.elevatorguard.mobile.ui.wheel.WheelScroller#getFinalPosition()
	 */
	@Override
	protected int getFinalPosition()
	{
		return scroller.getFinalY();
	}
}
