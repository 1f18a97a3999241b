/*
 * Half-open index range test: with first 3 and count 4, isVisible accepts indexes 3 through 6 and
 * rejects 7.
 */
package com.melrelor.elevatorguard.mobile.ui.wheel;

/**
 * The run of item indexes a wheel keeps as views: count items from first on.
 */
class ItemVisibilityChecker
{
	final int first;

	final int count;

	ItemVisibilityChecker(int first, int count)
	{
		this.first = first;
		this.count = count;
	}

	boolean isVisible(int index)
	{
		return index >= first && index < first + count;
	}
}
