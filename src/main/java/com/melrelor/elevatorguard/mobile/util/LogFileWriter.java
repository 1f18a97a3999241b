/*
 * Appends text for one log type to a per-day file, opening it on the first write and again
 * whenever the date string changes. Each opening starts a background sweep that deletes all but
 * MAX_LOG_FILES of that type's files. write and flush share the writer under the instance lock,
 * and text reaches disk only after flush or a file switch.
 */
package com.melrelor.elevatorguard.mobile.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;

/**
 * The Class LogFileWriter. 某一类日志的文件写入者
 * <p>
 * 日志按天写入 LogManager.LOG_DIR 下的文件，如 CRASH_LOG_2015_06_01.log；每开一个新文件时，
 * 该类日志只保留最新的 MAX_LOG_FILES 个文件，其余由 CleanOldLogsTask 在后台删除。
 */
class LogFileWriter {

    /** 每类日志保留的文件数. */
    private static final int MAX_LOG_FILES = 7;

    /** The log type. */
    private final LogManager.LogType type;

    /** 当前文件的日期. */
    private String fileDate;

    /** The writer. */
    private Writer writer;

    LogFileWriter(LogManager manager, LogManager.LogType type) {
        this.type = type;
    }

    /**
     * 追加文字；日期变化时换到当天的文件
     */
    synchronized void write(String text) {
        try {
            String date = DeviceUtils.getDateString();
            if (writer == null || !date.equals(fileDate)) {
                close();
                File dir = new File(LogManager.LOG_DIR);
                dir.mkdirs();
                // Append mode means a restart on the same day adds to that day's file instead of
                // truncating it.
                writer = new OutputStreamWriter(new FileOutputStream(new File(dir, type + "_" + date + ".log"), true), "UTF-8");
                fileDate = date;
                // The sweep runs on its own thread after the new file exists, so that file is
                // among those counted.
                new Thread(new CleanOldLogsTask(this)).start();
            }
            writer.write(text);
        } catch (IOException e) {
            // A failed open or write is logged and that text is lost.
            LogUtils.error(LogManager.logger, "write", e);
        }
    }

    synchronized void flush() {
        try {
            if (writer != null) {
                writer.flush();
            }
        } catch (IOException e) {
            LogUtils.error(LogManager.logger, "flush", e);
        }
    }

    private void close() throws IOException {
        if (writer != null) {
            writer.close();
            // Nulling the writer makes the next write open a file again.
            writer = null;
        }
    }

    /**
     * 删除本类日志中除最新 MAX_LOG_FILES 个以外的文件
     */
    void cleanOldLogs() {
        File[] files = new File(LogManager.LOG_DIR).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().startsWith(type + "_");
            }
        });
        // listFiles gives null when the directory is missing or unreadable.
        if (files == null) {
            return;
        }
        Arrays.sort(files, new LogFileNameComparator(this));
        // Files from index MAX_LOG_FILES on are deleted, so with 9 matches the last 2 in
        // LogFileNameComparator's order go.
        for (int i = MAX_LOG_FILES; i < files.length; i++) {
            files[i].delete();
        }
    }
}
