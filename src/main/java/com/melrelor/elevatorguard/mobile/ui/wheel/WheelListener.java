package com.melrelor.elevatorguard.mobile.ui.wheel;

/**
 * Receives scrolling and touch events from a wheel scroller.
 */
public interface WheelListener {
	
	/**
	 * On scroll.
	 *
	 * @param delta the delta
	 */
	void onScroll(int delta);
	
	/**
	 * On scroll started.
	 */
	void onScrollStarted();
	
	/**
	 * On scroll stopped.
	 */
	void onScrollStopped();
	
	/**
	 * On scroll finished.
	 */
	void onScrollFinished();
	
	/**
	 * On touch down.
	 */
	void onTouchDown();
	
	/**
	 * On touch up.
	 */
	void onTouchUp();
}
