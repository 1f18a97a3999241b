/*
 * A worker thread that downloads a list of URLs one after another into one directory, saving each
 * under the file name at the same index. The setters are chained before start. run first creates
 * the directory through prepareDir and only then calls downloadFiles, which streams each response
 * to disk and reports to the listener. Interrupting the thread stops the copy loop, deletes the
 * partly written file and returns with neither a completion nor an error callback.
 */
package com.melrelor.elevatorguard.core.download;

import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class FileDownloader extends Thread {
    private static final LogConfig log = LogUtils.getLogger(FileDownloader.class.getSimpleName(), true);

    private String targetDir;
    private DownloadListener listener;
    private String[] urls;
    private String[] fileNames;
    /**
     * Size of both the read buffer and the output stream buffer, so each progress callback covers
     * at most 4096 new bytes.
     */
    private int bufferSize = 4 * 1024;

    public FileDownloader setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public FileDownloader setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public FileDownloader setUrls(String[] urls) {
        this.urls = urls;
        return this;
    }

    public FileDownloader setFileNames(String[] fileNames) {
        this.fileNames = fileNames;
        return this;
    }

    /**
     * Rejects a missing directory, URL list or name list, and an empty name list. forceMkdir also
     * creates parent directories and throws IOException when the path cannot be made a directory.
     */
    public void prepareDir() throws IOException {
        if (targetDir == null || urls == null || fileNames == null || fileNames.length == 0) {
            throw new IllegalArgumentException();
        }
        File dir = new File(targetDir);
        FileUtils.forceMkdir(dir);
    }

    @Override
    public void run() {
        try {
            prepareDir();
        } catch (Exception e) {
            if (listener != null) {
                listener.onError();
            }
            e.printStackTrace();
            return;
        }
        downloadFiles();
    }

    public void downloadFiles() {
        if (!this.isInterrupted()) {
            BufferedInputStream bufferedInputStream = null;
            BufferedOutputStream bos = null;
            try {
                File targetFileDir = new File(targetDir);
                // Names are looked up by the URL's index, so fileNames needs at least as many
                // entries as urls; otherwise the resulting ArrayIndexOutOfBoundsException reaches
                // the catch below and becomes onError.
                for (int i = 0; i < urls.length; i++) {
                    URL url = new URL(urls[i]);
                    URLConnection conn = url.openConnection();
                    conn.setUseCaches(false);
                    conn.setConnectTimeout(5 * 1000);
                    // Integer division gives whole KB, so 1536000 bytes gives 1500. An unknown
                    // length of -1 gives 0, so the listener's total can be 0.
                    int totalKb = conn.getContentLength() / 1024;
                    if (listener != null) {
                        listener.onFileStart(fileNames[i], totalKb);
                    }
                    bufferedInputStream = new BufferedInputStream(
                            conn.getInputStream());
                    File targetFileName = new File(targetFileDir, fileNames[i]);
                    FileOutputStream fos = new FileOutputStream(
                            targetFileName);
                    bos = new BufferedOutputStream(fos,
                            bufferSize);
                    byte[] buf = new byte[bufferSize];
                    int downloaded = 0;
                    // The interrupt flag is checked before each read, so an interrupt stops the
                    // copy at the next chunk boundary.
                    while (!this.isInterrupted()) {
                        int size = bufferedInputStream.read(buf, 0, buf.length);
                        if (size < 0) {
                            break;
                        } else {
                            bos.write(buf, 0, size);
                            downloaded += size;
                            // The KB count is recomputed from the running byte total, so three
                            // full 4096-byte reads, 12288 bytes, report 12.
                            int downloadedKb = downloaded / 1024;
                            if (listener != null) {
                                listener.onProgress(i + 1, urls.length,
                                        totalKb, downloadedKb);
                            }
                        }
                    }
                    // The streams are closed before the interrupt check so that the partial file
                    // can be deleted. Closing bos first flushes its buffered bytes into fos.
                    bos.close();
                    fos.close();
                    bufferedInputStream.close();
                    if (this.isInterrupted()) {
                        targetFileName.delete();
                        return;
                    }
                    if (listener != null) {
                        listener.onFileDownloaded(targetFileName, i + 1, urls.length);
                    }
                }
                // This is reached only after every file has finished. An interrupt that lands
                // after the last file's loop empties the whole directory, earlier files included,
                // instead of reporting completion.
                if (this.isInterrupted()) {
                    try {
                        FileUtils.cleanDirectory(targetFileDir);
                    } catch (IOException e) {
                        LogUtils.error(log, "downloadFiles", e);
                    }
                } else {
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a bad URL or a write error, stops the remaining files and
                // reports onError once, after closing the file and connection streams.
                IOUtils.closeQuietly(bos);
                IOUtils.closeQuietly(bufferedInputStream);
                LogUtils.error(log, "downloadFiles", e);
                if (listener != null) {
                    listener.onError();
                }
            }
        }
    }
}
