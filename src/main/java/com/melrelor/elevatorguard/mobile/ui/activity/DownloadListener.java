package com.melrelor.elevatorguard.mobile.ui.activity;

import com.melrelor.elevatorguard.mobile.R;

import java.io.File;

/**
 * 下载监听
 *
 */
class DownloadListener implements com.melrelor.elevatorguard.core.download.DownloadListener {
	final VersionInfoActivity activity;
	private final String dir;
	private final String fileName;

	DownloadListener(VersionInfoActivity activity, String dir, String fileName) {
		this.activity = activity;
		this.dir = dir;
		this.fileName = fileName;
	}

	/**
	 * 所有文件下载完成后的通知
	 */
	@Override
	public void onComplete() {
		// This posts 1003 to clear the progress dialog, then installs dir + separator + fileName;
		// for example, "apk" and "app.apk" give "apk/app.apk".
		activity.handler.obtainMessage(1003,
				activity.getString(R.string.download_sucess))
				.sendToTarget();
		String fullName = dir + File.separator + fileName;
		// 安装App
		activity.installApk(new File(fullName));
	}

	@Override
	public void onFileStart(String fileName, int totalSize) {
		// The file name becomes the dialog title and totalSize becomes its maximum.
		activity.handler.obtainMessage(1000,
				totalSize, 0, fileName).sendToTarget();
	}

	@Override
	public void onProgress(int fileIndex, int fileTotalCount, int totalSize, int downloadedSize) {
		// Only downloadedSize is sent, as arg1; fileIndex, fileTotalCount and totalSize are not passed on.
		activity.handler.obtainMessage(1001,
				downloadedSize, 0).sendToTarget();
	}

	@Override
	public void onError() {
		activity.handler.obtainMessage(1002,
				activity.getString(R.string.download_error))
				.sendToTarget();
	}

	@Override
	public void onFileDownloaded(File file, int fileIndex, int fileTotalCount) {
	}
}
