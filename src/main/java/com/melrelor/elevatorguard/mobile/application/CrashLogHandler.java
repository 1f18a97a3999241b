/*
 * Default uncaught-exception handler installed by ElevatorGuardApplication, wrapping the handler
 * that was set before it.
 */
package com.melrelor.elevatorguard.mobile.application;

import com.melrelor.elevatorguard.mobile.util.LogManager;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

/**
 * 未捕获异常写入崩溃日志，再交给原先的处理器
 */
class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    CrashLogHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logged first, so the crash is recorded before control passes on.
        LogManager.getInstance().writeCrashLog(LogUtils.getCrashInfo(ex));
        // Null when no default handler was set; the exception then stops here after logging.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
