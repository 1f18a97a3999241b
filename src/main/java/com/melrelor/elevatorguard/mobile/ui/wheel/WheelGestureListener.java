package com.melrelor.elevatorguard.mobile.ui.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that starts a fling on the wheel scroller.
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener
{

	/** The scroller. */
	final WheelScroller scroller;

	/**
	 * Instantiates a new wheel gesture listener.
	 *
	 * @param scroller the scroller
	 */
	WheelGestureListener(WheelScroller scroller)
	{
		this.scroller = scroller;
	}

	/* (非 Javadoc)
	 * @see android.view.GestureDetector.SimpleOnGestureListener#onFling(android.view.MotionEvent, android.view.MotionEvent, float, float)
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// Flings always start at 0, matching scrollOrigin, so positions read later are relative to
		// the fling start.
		scroller.scrollOrigin = 0;
		// Both velocities are passed; each orientation's subclass reads only its own axis.
		scroller.fling(scroller.scrollOrigin, (int) velocityX, (int) velocityY);
		// 0: scroll message
		scroller.scheduleMessage(0);
		return true;
	}

	/* (非 Javadoc)
	 * @see android.view.GestureDetector.SimpleOnGestureListener#onScroll(android.view.MotionEvent, android.view.MotionEvent, float, float)
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		// Consumes the event without acting; drag scrolling is driven by ACTION_MOVE in
		// WheelScroller.onTouchEvent.
		return true;
	}
}
