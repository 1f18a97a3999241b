/*
 * Timer task that runs on the Timer's background thread and only posts an empty message, so the
 * real work happens on the handler's looper thread.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.os.Handler;

import java.util.TimerTask;

/**
 * 定时消息
 * 
 */
class MessageTimerTask extends TimerTask {
	final TimerScheduler owner;

	private Handler handler;  
    
    public MessageTimerTask(TimerScheduler timerScheduler,Handler handler){
        super();  
    	owner = timerScheduler;
        this.handler = handler;  
    }  
      
    @Override  
    public void run() {  
        handler.obtainMessage().sendToTarget();  
    }  
}
