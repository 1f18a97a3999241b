/*
 * The screen shows the installed version name and, when the check button is pressed, sends the
 * installed versionCode to CheckVersionTask. The package-private methods are the entry points for
 * the helper classes that get this activity: VersionCheckCallback, UpdateConfirmListener,
 * DownloadListener and VersionDownloadHandler. Through them a found update leads to a dialog, then
 * a background download into the external apk folder, and then the system installer. The shared
 * state is progressDialog and downloader, and dismissProgress resets the progress dialog to null.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melrelor.elevatorguard.core.download.FileDownloader;
import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.http.task.request.CheckVersionTask;
import com.melrelor.elevatorguard.mobile.session.StoragePaths;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;
import com.melrelor.elevatorguard.mobile.util.ToastUtils;
import com.melrelor.elevatorguard.mobile.util.VersionUtils;

import java.io.File;

/**
 * 版本信息界面：显示当前版本，检查更新，下载并安装新版本
 */
public class VersionInfoActivity extends BaseActivity implements View.OnClickListener {

    static final LogConfig LOG = LogUtils.getLogger(VersionInfoActivity.class.getSimpleName(), true);

    /** 下载安装包的文件名 */
    private static final String APK_NAME = "update.apk";

    /** 显示下载进度、结果的Handler */
    final Handler handler = new VersionDownloadHandler(this);

    /** 下载进度框 */
    ProgressDialog progressDialog;

    /** 下载线程 */
    FileDownloader downloader;

    /**
     * 当前安装包的versionCode，检查更新和下载时发给服务器；取不到时为0
     */
    private int currentVersionCode() {
        try {
            // Flag 0 asks for no extra package data; only versionCode is read.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            LogUtils.error(LOG, "currentVersionCode", e);
            // A failed lookup sends 0 to the server both for the check and for the download path.
            return 0;
        }
    }

    /**
     * 关闭下载进度框
     */
    void dismissProgress() {
        // The null check and the reset afterwards make extra calls do nothing, for example when a
        // later result arrives after the dialog was already closed.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * VersionDownloadHandler hands over the download result text (success, error or cancel),
     * which is shown as a toast.
     */
    void showDownloadResult(String message) {
        ToastUtils.showToast(this, message);
    }

    /**
     * 提示发现新版本，确认后从服务器下载最新安装包
     */
    void showUpdateDialog(String latestVersion) {
        View view = getLayoutInflater().inflate(R.layout.dialog_version_update, null);
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText(
                getString(R.string.new_version_found, latestVersion));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // The download path is worked out from the current versionCode before the user confirms,
        // and the confirm listener only carries it on. Cancelling just closes the dialog.
        String path = MaintenanceApi.getInstance().downloadLatestApp(currentVersionCode());
        view.findViewById(R.id.tv_sure).setOnClickListener(new UpdateConfirmListener(this, path, dialog));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * 在下载线程中把path下载到外部存储的apk目录，进度和结果经handler显示。
     * A folder of its own, since an interrupt after the last file empties the target folder.
     */
    void startDownloadApk(String path) {
        // The folder name is appended straight onto externalStorageRoot, so the root must end with
        // a path separator or the folder is created beside it instead of inside it.
        String dir = StoragePaths.externalStorageRoot + "apk";
        // The URL array and the name array are matched by index, so this one URL is saved as
        // APK_NAME in dir.
        downloader = new FileDownloader().setUrls(new String[] { path })
                .setFileNames(new String[] { APK_NAME }).setTargetDir(dir)
                .setListener(new DownloadListener(this, dir, APK_NAME));
        downloader.start();
    }

    /**
     * 把下载好的安装包交给系统安装程序
     */
    void installApk(File file) {
        // The intent views the file with the package-archive MIME type, so the system installer
        // handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // The new-task flag lets the installer start as a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_ll:
            ActivityUtils.finishActivity(this);
            break;
        case R.id.version_info_check_btn:
            // Every click starts a new check request; nothing here stops a second check while the
            // first is still pending.
            new CheckVersionTask(this, R.string.loading, currentVersionCode(),
                    new VersionCheckCallback(this)).execute();
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info);

        ((TextView) findViewById(R.id.back_textview)).setText(R.string.version_info);
        // The back area closes the screen through ActivityUtils, like the other screens.
        findViewById(R.id.back_ll).setOnClickListener(this);
        ((TextView) findViewById(R.id.version_info_current)).setText(
                getString(R.string.current_version, VersionUtils.getCurrentVersionName(this)));
        findViewById(R.id.version_info_check_btn).setOnClickListener(this);
    }
}
