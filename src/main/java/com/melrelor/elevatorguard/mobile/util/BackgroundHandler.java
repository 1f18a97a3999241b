/*
 * Keeps one static Handler on a background HandlerThread; restart quits any current thread's
 * looper and starts a fresh thread for a new Handler.
 */
package com.melrelor.elevatorguard.mobile.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * BackgroundHandler提供了在系统中实现多线程的简便方式。
 */
public class BackgroundHandler {
    /**
     * The Constant TAG.
     */
    private final static String TAG = BackgroundHandler.class.getSimpleName();

    /**
     * The handler.
     */
    private static Handler handler;

    /**
     * Restart.
     */
    public static void restart() {
        if (handler != null) {
            // Quitting the looper ends the old thread and drops messages still queued on it.
            handler.getLooper().quit();
            handler = null;
        }

        HandlerThread thread = new HandlerThread(
                BackgroundHandler.class.getSimpleName());
        thread.start();
        handler = new Handler(thread.getLooper());
    }

}
