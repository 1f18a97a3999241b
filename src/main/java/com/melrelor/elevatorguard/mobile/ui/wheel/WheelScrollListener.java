/*
 * Each callback receives the wheel that fired it, so one listener can serve several wheels.
 */
package com.melrelor.elevatorguard.mobile.ui.wheel;

/**
 * Hears when a wheel starts scrolling and when it has come to rest on an item.
 */
public interface WheelScrollListener
{
	void onScrollingStarted(AbstractWheel wheel);

	void onScrollingFinished(AbstractWheel wheel);
}
