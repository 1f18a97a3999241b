package com.melrelor.elevatorguard.mobile.util;

import android.os.Build;
import android.util.Log;

import com.melrelor.elevatorguard.mobile.session.AppConfig;

public class LogUtils {

    /** The default logger. */
    private final static LogConfig DEFAULT_LOGGER = new LogConfig("LogUtils", true);

    /**
     * Gets the logger.
     *
     * @param tag the tag
     * @param enabled the enabled
     * @return the logger
     */
    public final static LogConfig getLogger(String tag, boolean enabled) {
        // A new LogConfig is made on every call, and its enabled flag is fixed at creation.
        return new LogConfig(tag, enabled);
    }

    /**
     * Gets the crash info.
     *
     * @param ex the ex
     * @return the crash info
     */
    public static String getCrashInfo(Throwable ex) {
        String versionName = AppConfig.appVersion;
        // Layout: a date-time line, then a line with the build display and app version, then the
        // stack trace.
        StringBuilder nowStr = new StringBuilder(DeviceUtils.getDateTimeString())
                .append("\n").append(Build.DISPLAY).append(", ")
                .append(versionName).append(", \n");

        // Log.getStackTraceString returns an empty string when the cause chain contains an
        // UnknownHostException.
        String errInfo = Log.getStackTraceString(ex);
        nowStr.append(errInfo);
        return nowStr.toString();
    }

    /**
     * Log time.
     *
     * @param logger the logger
     * @param method the method
     * @param millis the millis
     */
    public final static void logTime(LogConfig logger, String method,
                                     long millis) {
        // A null logger falls back to DEFAULT_LOGGER, which is enabled, so these messages are
        // always printed.
        if (logger == null) logger = DEFAULT_LOGGER;
        if (logger.enabled) {
            Log.i(logger.tag, "Method: " + method + ", time consume: " + millis + " ms");
        }

    }

    /**
     * Verbose.
     *
     * @param logger the logger
     * @param method the method
     * @param msg the msg
     */
    public final static void verbose(LogConfig logger, String method, Object msg) {
        if (logger == null) logger = DEFAULT_LOGGER;
        if (logger.enabled) {
            Log.v(logger.tag, "Method: " + method + ", Message: " + msg);
        }
    }

    /**
     * Error.
     *
     * @param logger the logger
     * @param method the method
     * @param cause the cause
     */
    public final static void error(LogConfig logger, String method,
                                   Throwable cause) {
        if (logger == null) logger = DEFAULT_LOGGER;
        // The message, full stack trace included, is built before the enabled check, so that cost
        // applies even when logging is off.
        String msg = "Method: " + method + ", Message: "
                + Log.getStackTraceString(cause);
        if (logger.enabled) {
            Log.e(logger.tag, msg);
        }
    }

    /**
     * Debug.
     *
     * @param logger the logger
     * @param method the method
     * @param msg the msg
     */
    public final static void debug(LogConfig logger, String method, Object msg) {
        if (logger == null) logger = DEFAULT_LOGGER;
        if (logger.enabled) {
            Log.d(logger.tag, "Method: " + method + ", Message: " + msg);
        }
    }

    /**
     * Info.
     *
     * @param logger the logger
     * @param method the method
     * @param msg the msg
     */
    public final static void info(LogConfig logger, String method, Object msg) {
        if (logger == null) logger = DEFAULT_LOGGER;
        if (logger.enabled) {
            Log.i(logger.tag, "Method: " + method + ", Message: " + msg);
        }
    }

    /**
     * Warn.
     *
     * @param logger the logger
     * @param method the method
     * @param msg the msg
     */
    public final static void warn(LogConfig logger, String method, Object msg) {
        if (logger == null) logger = DEFAULT_LOGGER;
        if (logger.enabled) {
            Log.w(logger.tag, "Method: " + method + ", Message: " + msg);
        }
    }

    /**
     * Error message.
     *
     * @param logger the logger
     * @param method the method
     * @param msg the msg
     */
    public final static void errorMessage(LogConfig logger, String method,
                                           Object msg) {
        if (logger == null) logger = DEFAULT_LOGGER;
        // As in error, the message is built before the enabled check.
        String args = "Method: " + method + ", Message: " + msg;
        if (logger.enabled) {
            Log.e(logger.tag, args);
        }
    }
}
