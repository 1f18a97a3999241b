/*
 * Runs at most one repeating timer task that posts an empty message to a handler each period;
 * starting a new one replaces the old.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.os.Handler;

import java.util.Timer;

/**
 * 定时器调动器
 * 
 */
class TimerScheduler {
	final PullToRefreshLoadView refreshView;

	public TimerScheduler(PullToRefreshLoadView refreshView, Handler handler) {
		this.refreshView = refreshView;
		this.handler = handler;
		timer = new Timer();
	}

	private Handler handler;  
    private Timer timer;  
    private MessageTimerTask scheduledTask;
    
	/** Task  
     * 取消定时任务  
     */  
    public void cancelTask(){  
        if(scheduledTask != null){  
            scheduledTask.cancel();  
            scheduledTask = null;  
        }  
    }  
     
    /** Task  
     * 开启定时任务
     * @param timeSpan  
     */  
    public void scheduleTask(long timeSpan){  
        if(scheduledTask != null){  
            scheduledTask.cancel();  
            scheduledTask = null;  
        }  
         
        scheduledTask = new MessageTimerTask(this, handler);  
        // No initial delay, so the first message is posted at once.
        timer.schedule(scheduledTask, 0, timeSpan);  
    }  
     
    /** Task  
     * 释放内存  
     */  
    public void dispose(){  
        // The Timer cannot schedule again after this, and messages already posted to the handler
        // are still delivered.
        cancelTask();
        timer.cancel();
        timer = null;  
    }  
}
