package com.melrelor.elevatorguard.mobile.util;

/**
 * The Class CleanOldLogsTask. 清理过时的日志任务
 */
class CleanOldLogsTask implements Runnable {

    /** The writer. */
    final LogFileWriter writer;

    /**
	 * Instantiates a new clean old logs task.
	 * 
	 * @param writer
	 *            the writer
	 */
    CleanOldLogsTask(LogFileWriter writer) {
        this.writer = writer;
    }

    /*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
    @Override
    public void run() {
        // Delegates to the writer; the cleanup runs on whichever thread executes this task.
        writer.cleanOldLogs();
    }
}
