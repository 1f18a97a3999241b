/*
 * Drives the download progress dialog from posted messages. 1000 opens a fresh horizontal dialog
 * titled with the file name and sized to the total. 1001 moves the bar or changes its text, and
 * 1002 to 1004 end the download with a result message. Cancelling the dialog posts 1004 back to
 * this same handler.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.melrelor.elevatorguard.mobile.R;

/**
 * 异步操作Handler，显示和隐藏进度条
 *
 */
class VersionDownloadHandler extends Handler {
	final VersionInfoActivity activity;

	VersionDownloadHandler(VersionInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		switch (what) {
		case 1000: // 显示进度框
			if (msg.obj != null && msg.obj instanceof String) {
				// 等到更新的包的大小
				int max = msg.arg1;
				// 等到通知的标题
				String title = (String) msg.obj;
				// Any earlier dialog is closed first, so a second file start does not leave an old
				// dialog on screen.
				activity.dismissProgress();
				activity.progressDialog = new ProgressDialog(activity);
				// 设置对话框标题
				activity.progressDialog.setTitle(title);
				activity.progressDialog.setMessage(activity.getResources().getString(
						R.string.downloading));
				// 等到对话框样式
				activity.progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
				activity.progressDialog.setProgress(0);
				// Example: with max 2048 and a later 1001 progress of 512, a quarter of the bar is
				// filled, since progress is absolute, not a delta.
				activity.progressDialog.setMax(max);
				// 创建取消信息示例
				Message cancel = Message.obtain(this, 1004,
						activity.getString(R.string.download_cancel));
				// 设置取消信息
				activity.progressDialog.setCancelMessage(cancel);
				// Cancelling the dialog sends the cancel message set above, so it arrives here as
				// 1004.
				activity.progressDialog.setCancelable(true);
				// 显示对话框
				activity.progressDialog.show();
			}
			break;
		case 1001: // 更新进度
			// Progress that arrives before any dialog exists is dropped.
			if (activity.progressDialog != null) {
				int progress = msg.arg1;
				// A String obj replaces the message text instead of moving the bar;
				// DownloadListener posts 1001 with arg1 only, so its updates move the bar.
				if (msg.obj != null && msg.obj instanceof String) {
					activity.progressDialog.setMessage((String) msg.obj);
				} else {
					activity.progressDialog.setProgress(progress);
				}
			}
			break;
		case 1002: // 下载出错
			// For 1002 to 1004, a String obj is handed to showDownloadResult, and the progress
			// dialog is dismissed even when obj is absent.
			if (msg.obj != null && msg.obj instanceof String) {
				String message = (String) msg.obj;
				activity.showDownloadResult(message);
			}
			activity.dismissProgress();
			break;
		case 1003: // 下载成功
			if (msg.obj != null && msg.obj instanceof String) {
				String message = (String) msg.obj;
				activity.showDownloadResult(message);
			}
			activity.dismissProgress();
			break;
		case 1004: // 取消下载
			// 如果取消，那么取消下载的线程
			if (activity.downloader != null) {
				activity.downloader.interrupt();
			}
			if (msg.obj != null && msg.obj instanceof String) {
				String message = (String) msg.obj;
				activity.showDownloadResult(message);
			}
			activity.dismissProgress();
			break;
		default:
			break;
		}
	}
}
