/*
 * Callbacks that FileDownloader fires from its worker thread for each file's start, progress and
 * finish, then once for completion or error; sizes are in KB and indexes count from 1.
 */
package com.melrelor.elevatorguard.core.download;

import java.io.File;

public interface DownloadListener {
    //文件开始下载
    void onFileStart(String fileName, int totalSize);
    //文件下载进度
    void onProgress(int fileIndex, int fileTotalCount, int totalSize, int downloadedSize);
    //文件下载完成
    void onFileDownloaded(File file, int fileIndex, int fileTotalCount);
    //全部下载完成
    void onComplete();
    //错误
    void onError();
}
