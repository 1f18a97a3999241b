package com.melrelor.elevatorguard.mobile.ui.wheel;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The Class WheelScroller. 滚轮滚动器抽象类
 */
public abstract class WheelScroller
{

	/** The gesture detector. */
	private GestureDetector gestureDetector;
	
	/** The scroller. */
	protected Scroller scroller;

	/** The listener. */
	WheelListener listener;

	/** The scroll origin. */
	int scrollOrigin;

	/** The last touch position. */
	private float lastTouchPosition;

	/** The scrolling. */
	private boolean scrolling;

	/** The Constant MSG_SCROLL. */
	private final int MSG_SCROLL = 0;

	/** The Constant MSG_FINISH. */
	private final int MSG_FINISH = 1;

	/** The context. */
	private Context context;
	
	/**
	 * Instantiates a new wheel scroller.
	 *
	 * @param context the context
	 * @param listener the listener
	 */
	public WheelScroller(Context context, final WheelListener listener)
	{
		// Long press is disabled so a pause before a flick does not become a long press and
		// suppress fling detection.
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);

		this.scroller = new Scroller(context);

		this.listener = listener;
		
		this.context = context;
	}

	

	/**
	 * Schedule message.
	 *
	 * @param message the message
	 */
	void scheduleMessage(int message)
	{
		// Keeps at most one pending message: any queued scroll or finish message is dropped before
		// the new one is posted.
		cancelMessages();
		handler.sendEmptyMessage(message);
	}
	
	/**
	 * Cancel messages.
	 */
	private void cancelMessages()
	{
		handler.removeMessages(MSG_SCROLL);
		handler.removeMessages(MSG_FINISH);
	}
	
	/**
	 * Finish scroll.
	 */
	final void finishScroll()
	{
		// The listener hears onScrollFinished before the finish message is queued.
		listener.onScrollFinished();
		scheduleMessage(MSG_FINISH);
	}

	/**
	 * Start scrolling.
	 */
	private void startScrolling()
	{
		// onScrollStarted fires once per scroll, until stopScrolling clears the flag.
		if (!scrolling)
		{
			scrolling = true;
			listener.onScrollStarted();
		}
	}

	/**
	 * Handler that drives the scroll animation.
	 */
	Handler handler = new WheelScrollHandler(this);

	/**
	 * Gets the event position.
	 *
	 * @param event the event
	 * @return the event position
	 */
	protected abstract float getEventPosition(MotionEvent event);

	/**
	 * Gets the current position.
	 *
	 * @return the current position
	 */
	protected abstract int getCurrentPosition();

	/**
	 * Start scroll.
	 *
	 * @param distance the distance
	 * @param time the time
	 */
	protected abstract void startScroll(int distance, int time);

	/**
	 * Fling.
	 *
	 * @param origin the origin
	 * @param velocityX the velocity x
	 * @param velocityY the velocity y
	 */
	protected abstract void fling(int origin, int velocityX, int velocityY);

	/**
	 * Sets the interpolator.
	 *
	 * @param interpolator the new interpolator
	 */
	public void setInterpolator(Interpolator interpolator)
	{
		// Stops the old scroller before replacing it. The new one starts at rest, so an animation
		// in progress is dropped.
		scroller.forceFinished(true);
		scroller = new Scroller(context, interpolator);
	}

	/**
	 * Gets the final position.
	 *
	 * @return the final position
	 */
	protected abstract int getFinalPosition();

	/**
	 * Scroll to position.
	 *
	 * @param distance the distance
	 * @param time the time
	 */
	public void scrollToPosition(int distance, int time)
	{
		// The origin is reset to 0 because startScroll always begins at 0. A time of 0 means the
		// default of 400 ms.
		scroller.forceFinished(true);
		scrollOrigin = 0;
		startScroll(distance, time != 0 ? time : 400);
		scheduleMessage(MSG_SCROLL);

		startScrolling();
	}

	/**
	 * On touch event.
	 *
	 * @param event the event
	 * @return true, if successful
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Touch down stops any fling or animation and drops pending messages, so the wheel
			// stays under the finger.
			lastTouchPosition = getEventPosition(event);
			scroller.forceFinished(true);
			cancelMessages();
			listener.onTouchDown();
			break;

		case MotionEvent.ACTION_MOVE:
			// perform scrolling
			int delta = (int) (getEventPosition(event) - lastTouchPosition);
			if (delta != 0)
			{
				startScrolling();
				listener.onScroll(delta);
				lastTouchPosition = getEventPosition(event);
			}
			
			break;

		case MotionEvent.ACTION_UP:
			// onTouchUp fires only when no fling or animation is running.
			if (scroller.isFinished())
			{
				listener.onTouchUp();
			}
			break;
		}

		// gesture detector
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP)
		{
			// finish scrolling
			finishScroll();
		}
		// Always consumes the event so the rest of the gesture keeps arriving. On ACTION_UP
		// without a fling, finishScroll has already run.
		return true;
	}

	/**
	 * Stop animation.
	 */
	public void stopAnimation()
	{
		// Stops only the scroller; queued messages stay pending.
		scroller.forceFinished(true);
	}
	
	/**
	 * Stop scrolling.
	 */
	protected void stopScrolling()
	{
		// onScrollStopped fires once per scroll, mirroring startScrolling.
		if (scrolling)
		{
			listener.onScrollStopped();
			scrolling = false;
		}
	}
}
