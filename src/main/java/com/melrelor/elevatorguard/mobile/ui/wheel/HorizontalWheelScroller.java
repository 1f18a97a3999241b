package com.melrelor.elevatorguard.mobile.ui.wheel;

import android.content.Context;
import android.view.MotionEvent;

/**
 * The Class HorizontalWheelScroller. 水平滚轮滚动器
 */
public class HorizontalWheelScroller extends WheelScroller
{

	/**
	 * Instantiates a new horizontal wheel scroller.
	 * 
	 * @param context
	 *            the context
	 * @param listener
	 *            the listener
	 */
	public HorizontalWheelScroller(Context context, final WheelListener listener)
	{
		super(context, listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melrelor.elevatorguard.mobile.ui.wheel.WheelScroller#
	 * getEventPosition(android.view.MotionEvent)
	 */
	@Override
	protected float getEventPosition(MotionEvent event)
	{
		return event.getX();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.melrelor.elevatorguard.mobile.ui.wheel.WheelScroller#getCurrentPosition
	 * ()
	 */
	@Override
	protected int getCurrentPosition()
	{
		return scroller.getCurrX();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melrelor.elevatorguard.mobile.ui.wheel.WheelScroller#
	 * startScroll(int, int)
	 */
	@Override
	protected void startScroll(int distance, int time)
	{
		// Starts at 0 on the X axis, so getCurrentPosition reports the distance covered since the
		// start, not an absolute offset.
		scroller.startScroll(0, 0, distance, 0, time);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melrelor.elevatorguard.mobile.ui.wheel.WheelScroller#
	 * fling(int, int, int)
	 */
	@Override
	protected void fling(int origin, int velocityX, int velocityY)
	{
		// velocityX is negated so X moves opposite to the finger. X is unbounded both ways and
		// Y stays at 0. The velocityY argument is ignored.
		scroller.fling(origin, 0, -velocityX, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.melrelor.elevatorguard.mobile.ui.wheel.WheelScroller#getFinalPosition
	 * ()
	 */
	@Override
	protected int getFinalPosition()
	{
		return scroller.getFinalX();
	}
}
