package com.melrelor.elevatorguard.mobile.util;

import com.melrelor.elevatorguard.mobile.session.StoragePaths;

/**
 * LogManager负责系统各类日志写入日志文件。
 */
public class LogManager {
    /**
     * The Enum LogType. 日志类型
     */
    public enum LogType {

        /** 操作日志. */
        OPERATION_LOG,

        /** 传输日志. */
        TRANSMISSION_LOG,

        /** 崩溃日志. */
        CRASH_LOG
    }

    /** The Constant logger. */
    static final LogConfig logger = LogUtils.getLogger(LogManager.class.getSimpleName(), false);

    /** The Constant LOG_DIR. */
    static final String LOG_DIR = StoragePaths.externalStorageRoot;

    /** The instance. */
    private static LogManager instance = new LogManager();

    /** The operation log. */
    private LogFileWriter operationLog;

    /** The transmission log. */
    private LogFileWriter transmissionLog;

    /** The crash log. */
    private LogFileWriter crashLog;

    /**
     * Instantiates a new log manager.
     */
    private LogManager() {
        // Each log type gets its own writer, created eagerly together with the singleton.
        operationLog = new LogFileWriter(this, LogType.OPERATION_LOG);
        transmissionLog = new LogFileWriter(this, LogType.TRANSMISSION_LOG);
        crashLog = new LogFileWriter(this, LogType.CRASH_LOG);
    }

    /**
     * Gets the single instance of LogManager.
     *
     * @return single instance of LogManager
     */
    public static LogManager getInstance() {
        // instance is assigned when the class loads, so this branch runs only if the field was
        // cleared. The check is not synchronized.
        if (instance == null) {
            instance = new LogManager();
        }

        return instance;
    }

    /**
     * 写crash log
     * 
     * @param info the crash info
     */
    public void writeCrashLog(String info) {
        // Each crash entry starts on a new line and is flushed at once, so it is not left in a
        // buffer if the process ends.
        if (crashLog != null) {
            crashLog.write("\n" + info);
            crashLog.flush();
        }
    }
}
