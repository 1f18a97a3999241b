/*
 * Each message advances the owner's scroller one step, reports the pixels moved to the owner's
 * listener and posts itself again until the scroller stops, then ends the scroll in the way its
 * what chooses.
 */
package com.melrelor.elevatorguard.mobile.ui.wheel;

import android.os.Handler;
import android.os.Message;

/**
 * Steps the scroller's animation: what 0 runs a fling or scroll, what 1 the settling after it.
 */
class WheelScrollHandler extends Handler
{
	final WheelScroller owner;

	WheelScrollHandler(WheelScroller owner)
	{
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		owner.scroller.computeScrollOffset();
		int position = owner.getCurrentPosition();
		// The wheel moves by what the scroller covered since the last step.
		int delta = owner.scrollOrigin - position;
		owner.scrollOrigin = position;
		if (delta != 0)
		{
			owner.listener.onScroll(delta);
		}
		// 到达终点时手动结束
		if (Math.abs(position - owner.getFinalPosition()) < 1)
		{
			owner.scroller.forceFinished(true);
		}
		if (!owner.scroller.isFinished())
		{
			// Re-sending the same what keeps the loop's kind for its final step.
			owner.handler.sendEmptyMessage(msg.what);
		}
		else if (msg.what == 0)
		{
			owner.finishScroll();
		}
		else
		{
			owner.stopScrolling();
		}
	}
}
