/*
 * Walks the settings area and the app services around it under Robolectric. settings() opens
 * SettingsActivity from a logged-in main screen, page() checks the bundled HTML pages, and
 * checkVersion() with updateDialog() drives the version check, whose dialog is polled for because
 * the reply is asynchronous. The update tests depend on where the download is written and on
 * redirecting traffic with http.proxyPort. The version test edits MaintenanceStubServer's private
 * static data through reflection to change the reported latest version. The last test installs its
 * own default uncaught-exception handler before the application's onCreate, so it can check that
 * the app writes a CRASH_LOG_ file and then passes the crash on.
 */
package com.melrelor.elevatorguard.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.session.PreferenceStore;
import com.melrelor.elevatorguard.mobile.session.StoragePaths;
import com.melrelor.elevatorguard.mobile.ui.activity.AboutUsAndUseClausesActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.InfoCenreActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.LoginActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.MainActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.PersonalInfoActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.SettingsActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.SplashActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.VersionInfoActivity;
import com.melrelor.elevatorguard.mobile.util.LoginCache;
import com.melrelor.elevatorguard.stub.MaintenanceStubServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, profile and logout, version update, info centre and the crash log. */
public class SettingsTest extends AppTestBase {

    /**
     * Where the update download lands; the update tests read it and check that a cancelled
     * download is deleted.
     */
    private final File apk = new File(StoragePaths.externalStorageRoot + "apk", "update.apk");

    private SettingsActivity settings(MainActivity main) {
        click(main, R.id.main_bottom_setting_rl);
        return next(main, SettingsActivity.class);
    }

    /** The page an entry opens: its type, title and the bundled page its WebView loads. */
    private void page(SettingsActivity settings, int entry, String type, int title) throws Exception {
        click(settings, entry);
        AboutUsAndUseClausesActivity page = next(settings, AboutUsAndUseClausesActivity.class);
        assertEquals(type, page.getIntent().getStringExtra("type"));
        assertEquals(string(title), text(page, R.id.back_textview));
        WebView webView = (WebView) page.findViewById(R.id.webView);
        // The WebView loads the asset named after the type extra; opening that asset then proves
        // the page is bundled, not only referenced.
        assertEquals("file:///android_asset/" + type + "_info.html", shadowOf(webView).getLastLoadedUrl());
        page.getAssets().open(type + "_info.html").close();
    }

    /** Opens the version screen from the start and asks for the latest version. */
    private VersionInfoActivity checkVersion(String account) {
        // Each check starts from a fresh login with the given account.
        SettingsActivity settings = settings(login(account));
        click(settings, R.id.settings_version_info);
        VersionInfoActivity version = next(settings, VersionInfoActivity.class);
        click(version, R.id.version_info_check_btn);
        return version;
    }

    private static AlertDialog updateDialog() {
        // The dialog appears only after the asynchronous reply, so this polls until the shadow
        // records one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void settingsEntriesOpenTheirScreens() throws Exception {
        SettingsActivity settings = settings(login("admin"));
        assertEquals(string(R.string.settings), text(settings, R.id.back_textview));
        click(settings, R.id.settings_personal_info);
        next(settings, PersonalInfoActivity.class);
        page(settings, R.id.settings_about_us, "about_us", R.string.about_us);
        page(settings, R.id.settings_terms_of_use, "terms_of_use", R.string.use_clauses);
        click(settings, R.id.settings_version_info);
        VersionInfoActivity version = next(settings, VersionInfoActivity.class);
        // The current version shown here is the one the update check compares against.
        assertEquals("当前版本：1.0", text(version, R.id.version_info_current));
    }

    @Test
    public void profileShowsUserAndLogoutReturnsToLogin() {
        MainActivity main = login("property");
        SettingsActivity settings = settings(main);
        assertTrue(LoginCache.loadLoginDetail() != null);
        click(settings, R.id.settings_personal_info);
        PersonalInfoActivity profile = next(settings, PersonalInfoActivity.class);
        assertEquals("物业郑经理 郑丽 女 13800000003 1986-01-05", text(profile, R.id.person_info_username,
                R.id.person_info_nickname, R.id.person_info_sex, R.id.person_info_usermobile, R.id.person_info_userbirthday));

        // Logout finishes every screen back to the start and clears the session from memory and
        // disk.
        click(profile, R.id.persona_info_loginout_btn);
        next(profile, LoginActivity.class);
        assertTrue(profile.isFinishing() && settings.isFinishing() && main.isFinishing());
        assertTrue(AppConfig.getLoginDetail() == null && AppConfig.getUserInfo() == null);
        assertFalse(PreferenceStore.getInstance().getBoolean("isCacheUser"));
        // The cache files are gone too, not only switched off.
        PreferenceStore.getInstance().putBoolean("isCacheUser", true);
        assertTrue(LoginCache.loadLoginDetail() == null && LoginCache.loadUserInfo() == null);
        PreferenceStore.getInstance().putBoolean("isCacheUser", false);

        // Not the first launch: the guide was seen before logging in.
        PreferenceStore.getInstance().setFirstInstall(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the splash's delayed routing, which goes to login now that no session is kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.defaultTimeout));
        next(splash, LoginActivity.class);
    }

    @Test
    public void versionCheckOffersOnlyNewerVersions() throws Exception {
        VersionInfoActivity version = checkVersion("worker");
        AlertDialog dialog = updateDialog();
        assertEquals("发现新版本 1.1，是否立即更新？", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        // Cancel only closes the dialog; nothing is downloaded.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());

        // The stand-in's store is reached in-process to change its latest version.
        Field data = MaintenanceStubServer.class.getDeclaredField("data");
        data.setAccessible(true);
        // After the reset, any update dialog from the loop would be found, so the null check after
        // it proves none was offered.
        ShadowAlertDialog.reset();
        // Version 1.0 equals the current one and V0.9 is older despite its letter prefix, so both
        // give only the up-to-date toast.
        for (String latest : new String[] { "1.0", "V0.9" }) {
            ((JsonObject) data.get(null)).addProperty("latestVersion", latest);
            // Reset so that each round waits for its own toast, not the previous one.
            ShadowToast.reset();
            click(version, R.id.version_info_check_btn);
            waitFor(() -> string(R.string.new_version).equals(lastToast()));
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A newer version with fewer parts than 1.0 is still newer.
        ((JsonObject) data.get(null)).addProperty("latestVersion", "2");
        click(version, R.id.version_info_check_btn);
        assertEquals("发现新版本 2，是否立即更新？", ((TextView) updateDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
    }

    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        VersionInfoActivity version = checkVersion("admin");
        updateDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> string(R.string.download_sucess).equals(lastToast()));
        // The progress dialog is titled with the file name and is closed once the download
        // succeeds.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("update.apk", shadowOf(progress).getTitle().toString());
        assertFalse(progress.isShowing());
        assertEquals("电梯卫士 1.1 更新包（替身服务器提供的示例文件）\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // Installing goes through an ACTION_VIEW intent on the file's URI with the package-archive
        // MIME type.
        Intent install = shadowOf(version).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void cancelledOrFailedDownloadInstallsNothing() throws Exception {
        VersionInfoActivity version = checkVersion("admin");
        AlertDialog dialog = updateDialog();
        // A server that sends half the file, then waits, keeps the download running.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("http.proxyPort", String.valueOf(slow.getLocalPort()));
            dialog.findViewById(R.id.tv_sure).performClick();
            try (Socket socket = slow.accept()) {
                // The first request line must name the download path.
                assertTrue(new Scanner(socket.getInputStream()).nextLine().contains("/downloadLatestApp?"));
                OutputStream out = socket.getOutputStream();
                // Content-Length 2048 with 1024 bytes sent gives a maximum of 2048 / 1024 = 2 and
                // progress 1, so progress counts kilobytes.
                out.write("HTTP/1.0 200 OK\r\nContent-Length: 2048\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.write(new byte[1024]);
                out.flush();
                waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                        && ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress() == 1);
                ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
                assertEquals(2, progress.getMax());
                // Cancelling mid-download closes the dialog with the cancel toast; the rest of the
                // body is written afterwards so a read still waiting on the socket can return.
                progress.cancel();
                waitFor(() -> string(R.string.download_cancel).equals(lastToast()));
                assertFalse(progress.isShowing());
                out.write(new byte[1024]);
            }
        }
        // The partly written file must be removed after the cancel.
        waitFor(() -> !apk.exists());

        // Traffic goes back to the base class's port so the check itself still works.
        System.setProperty("http.proxyPort", String.valueOf(port));
        ShadowAlertDialog.reset();
        click(version, R.id.version_info_check_btn);
        dialog = updateDialog();
        // Stopping the server after the dialog appears but before confirming makes the download
        // fail, with the error toast and no install intent.
        MaintenanceStubServer.stop();
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> string(R.string.download_error).equals(lastToast()));
        assertNull(shadowOf(version).getNextStartedActivity());
    }

    @Test
    public void infoCentreIsTitledScreenWithBack() {
        MainActivity main = login("worker");
        click(main, R.id.main_bottom_message_rl);
        InfoCenreActivity info = next(main, InfoCenreActivity.class);
        assertEquals(string(R.string.info_centre), text(info, R.id.back_textview));
        // The back row finishes the screen.
        click(info, R.id.back_ll);
        assertTrue(info.isFinishing());
    }

    @Test
    public void crashIsLoggedThenHandedOn() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        try {
            // The application's onCreate registers its handler over this recorder, so a filled
            // handedOn proves the crash was passed on after logging.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
            // The application registers its handler on start, over the one already there.
            RuntimeEnvironment.getApplication().onCreate();
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("崩溃测试");
            });
            crashing.start();
            // The uncaught handler runs on the crashing thread before it ends, so after join
            // handedOn is already set.
            crashing.join();
        } finally {
            // The JVM-wide handler is restored even if the test fails, so later tests are not
            // affected.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
        assertEquals("崩溃测试", handedOn[0].getMessage());
        String log = "";
        // Every CRASH_LOG_ file is read and joined, so the check passes whichever file received
        // this crash.
        for (File file : new File(StoragePaths.externalStorageRoot).listFiles((dir, name) -> name.startsWith("CRASH_LOG_"))) {
            log += new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        // The log must hold the exception line and the app version 1.0 set between commas.
        assertTrue(log, log.contains("java.lang.IllegalStateException: 崩溃测试") && log.contains(", 1.0, \n"));
    }
}
