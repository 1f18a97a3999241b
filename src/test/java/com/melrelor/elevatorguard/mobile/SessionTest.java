/*
 * Tests the session lifecycle under Robolectric: logging in through LoginActivity, what
 * MainActivity shows for each role, how SplashActivity routes a later start with a cached, stale
 * or logged-out session, the double-Back exit, and MaintenanceApi calls made directly. Several
 * tests redirect the app's HTTP traffic by setting the http.proxyPort system property, first to a
 * throwaway server and then back to the base class's port. MainActivity keeps its pending-exit
 * state in a private static field, so it is reached by reflection. It is reset before and after
 * every test so that one test's pending exit cannot leak into the next.
 */
package com.melrelor.elevatorguard.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.application.ElevatorGuardApplication;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.bean.UserInfo;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem.WeiBaoItemStatus;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.session.PreferenceStore;
import com.melrelor.elevatorguard.mobile.ui.activity.LoginActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.MainActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.SplashActivity;
import com.melrelor.elevatorguard.mobile.util.DeviceUtils;
import com.melrelor.elevatorguard.mobile.util.LoginCache;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Login, the main screen by role, the kept session, leaving with Back, and the calls no screen makes. */
public class SessionTest extends AppTestBase {
    /** Main screen entries, in the layout's order, and the screen each opens (null: none). */
    private static final int[] ENTRIES = {R.id.main_center_elevator_management_rl, R.id.main_center_data_statistics_rl,
            R.id.main_center_property_management_rl, R.id.main_center_maintenance_company_rl,
            R.id.main_center_staff_management_rl, R.id.main_center_maintenance_task_rl, R.id.main_center_more_rl};
    /**
     * Parallel to ENTRIES: SCREENS[i] is the simple class name that entry i opens, so both arrays
     * must keep the same length and order.
     */
    private static final String[] SCREENS = {"SearchActivity", null, "WuYeCompanyActivity",
            "WeiBaoCompanyActivity", null, "MaintenanceTaskListActivity", null};

    @Before
    @After
    public void resetExitPending() throws Exception {
        // The field is static, so the receiver passed is null.
        exitPending().set(null, false);
    }

    private static Field exitPending() throws Exception {
        Field field = MainActivity.class.getDeclaredField("exitPending");
        field.setAccessible(true);
        return field;
    }

    private static SplashActivity splash() {
        // Runs the main looper for AppConfig.defaultTimeout after setup so that the splash's
        // delayed routing has started the next screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.defaultTimeout));
        return splash;
    }

    /** The screen the click started, by simple class name (null when none), without opening it. */
    private static String opened(Activity from, View view) {
        view.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so repeated checks each see only their own
        // click; the regex strips everything up to the last dot, leaving for example
        // SearchActivity.
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private static void back(Activity activity) {
        // Only a key-down is sent, which is what MainActivity's Back handling reacts to.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loginKeepsAndCachesTheSessionAndWrongPasswordStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_username_edittext, "admin");
        type(login, R.id.login_userpwd_edittext, "654321");
        // A Wi-Fi login page answers in the server's place: the login fails and stays.
        HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.createContext("/", exchange -> {
            byte[] page = "<html>Wi-Fi login</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        portal.start();
        System.setProperty("http.proxyPort", String.valueOf(portal.getAddress().getPort()));
        click(login, R.id.login_submit_btn);
        // The HTML body is not a login reply, so the app shows the generic failure toast and
        // stays.
        waitFor(() -> string(R.string.opeartion_fail).equals(lastToast()));
        portal.stop(0);
        // With the proxy port set back to the base class's server, password 654321 is refused with
        // the server's message, nothing is started and no session is kept.
        System.setProperty("http.proxyPort", String.valueOf(port));
        click(login, R.id.login_submit_btn);
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(AppConfig.getLoginDetail());

        type(login, R.id.login_userpwd_edittext, "123456");
        click(login, R.id.login_submit_btn);
        // A correct password finishes LoginActivity; the session is then held in AppConfig and
        // also written through LoginCache, with isCacheUser on.
        waitFor(login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        assertEquals("U1004", AppConfig.getLoginDetail().getUid());
        assertEquals("王主管", AppConfig.getUserInfo().getUserAlias());
        assertTrue(PreferenceStore.getInstance().getBoolean("isCacheUser"));
        assertEquals(AppConfig.getLoginDetail().getSid(), LoginCache.loadLoginDetail().getSid());
        assertEquals("王主管", LoginCache.loadUserInfo().getUserAlias());
        // The top bar shows the user's real name, not the alias kept in UserInfo.
        assertEquals("王强", text(main, R.id.main_top_name_textview));
        // The device name sent is the device's own id, not the Wi-Fi address every app is given.
        assertEquals("A1B2C3D4", DeviceUtils.getDeviceId());
    }

    @Test
    public void mainScreenShowsEachRolesIconLabelAndEntries() {
        // account, label, icon, visible entries (1 = shown, in ENTRIES order)
        Object[][] roles = {
            {"quality", R.string.role_name_quality, R.drawable.main_top_role_icon_quality, "1111000"},
            {"inspector", R.string.role_name_inspectorate, R.drawable.main_top_role_icon_quality, "1111000"},
            {"property", R.string.role_name_propertycompany, R.drawable.main_top_role_icon_propertycompany, "1101001"},
            {"admin", R.string.role_name_maintenanceadmin, R.drawable.main_top_role_icon_maintenanceadmin, "1110100"},
            {"worker", R.string.role_name_maintenanceworkers, R.drawable.main_top_role_icon_maintenanceworkers, "1110010"},
            {"adminworker", R.string.role_name_maintenanceadmin, R.drawable.main_top_role_icon_maintenanceadmin, "1110100"},
        };
        for (Object[] role : roles) {
            MainActivity main = login((String) role[0]);
            assertEquals(string((Integer) role[1]), text(main, R.id.main_top_role_textview));
            ImageView icon = main.findViewById(R.id.main_top_role_imageview);
            assertEquals(role[0].toString(), role[2], shadowOf(icon.getDrawable()).getCreatedFromResId());
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < ENTRIES.length; i++) {
                View entry = main.findViewById(ENTRIES[i]);
                shown.append(entry.getVisibility() == View.VISIBLE ? '1' : '0');
                if (entry.getVisibility() == View.VISIBLE) {
                    // The click goes to the entry's first child, not the layout; opened() consumes
                    // the intent so the next entry starts clean.
                    String screen = opened(main, ((ViewGroup) entry).getChildAt(0));
                    assertEquals(SCREENS[i], screen);
                }
            }
            assertEquals(role[0].toString(), role[3], shown.toString());
            // The settings and message rows at the bottom open the same screens for every role.
            assertEquals("SettingsActivity", opened(main, main.findViewById(R.id.main_bottom_setting_rl)));
            assertEquals("InfoCenreActivity", opened(main, main.findViewById(R.id.main_bottom_message_rl)));
        }
    }

    @Test
    public void laterStartKeepsTheSessionUntilTheVersionChanges() {
        // With the first-install flag off, the splash skips the guide and, with no session yet,
        // goes to login.
        PreferenceStore.getInstance().setFirstInstall(false);
        LoginActivity login = next(splash(), LoginActivity.class);
        type(login, R.id.login_username_edittext, "worker");
        type(login, R.id.login_userpwd_edittext, "123456");
        click(login, R.id.login_submit_btn);
        waitFor(login::isFinishing);
        next(login, MainActivity.class);
        // A later start: a new process loads the cache as the application starts.
        AppConfig.setLoginDetail(null);
        AppConfig.setUserInfo(null);
        ((ElevatorGuardApplication) RuntimeEnvironment.getApplication()).onCreate();
        MainActivity main = next(splash(), MainActivity.class);
        assertEquals(string(R.string.role_name_maintenanceworkers), text(main, R.id.main_top_role_textview));

        // A stored version name that differs from the running app's makes the splash drop the
        // session from memory and cache and go to login.
        PreferenceStore.getInstance().setVersionName("0.9");
        next(splash(), LoginActivity.class);
        assertNull(AppConfig.getLoginDetail());
        assertNull(LoginCache.loadLoginDetail());
        assertNull(LoginCache.loadUserInfo());

        // A kept session that is no longer logged in also leads to the login screen.
        AppConfig.setLoginDetail(new Gson().fromJson("{\"uid\":\"U1005\",\"login\":false}", LoginDetail.class));
        AppConfig.setUserInfo(new UserInfo());
        next(splash(), LoginActivity.class);
    }

    @Test
    @SuppressWarnings("removal")
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = login("worker");
        back(main);
        // The first Back only shows the prompt and sets exitPending.
        assertEquals(string(R.string.press_again_to_exit), lastToast());
        // ExitTimerTask ends the wait 2 s later: a Back then only asks again.
        Thread.sleep(2000);
        // Sleeping 2 s lets the timer fire on its own thread, and the poll then waits until
        // exitPending reads false.
        waitFor(() -> {
            try {
                return !(Boolean) exitPending().get(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // With the wait over, this Back only prompts again and the activity stays.
        back(main);
        assertFalse(main.isFinishing());

        SecurityManager saved = System.getSecurityManager();
        // This manager allows everything but turns System.exit into a SecurityException, so the
        // exit can be seen without ending the test JVM; the removal warning is suppressed for this
        // deprecated API.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The previous Back set exitPending again, so this one comes inside the window: the
            // activity finishes and then exits, and the exit is caught below.
            back(main);
            fail("the app did not exit");
        } catch (SecurityException expected) {
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(saved);
        }
    }

    @Test
    public void finishPlanAndUpdateDownloadWorkWithoutAScreen() throws Exception {
        login("worker");
        MaintenanceApi api = MaintenanceApi.getInstance();
        // Plan 5103 still has unmaintained items, so the server refuses to finish it.
        assertEquals("还有未维保的项目", reply(api.finishMaintainPlan(5103)).get("msg").getAsString());
        // Marking the two remaining items normal lets the plan finish, after which its detail has
        // a real end time.
        for (String tag : new String[] {"T1002-04", "T1002-05"}) {
            assertTrue(reply(api.commitMaintainContent(5103, tag, "13800000005", null, WeiBaoItemStatus.NORMAL))
                    .get("success").getAsBoolean());
        }
        assertTrue(reply(api.finishMaintainPlan(5103)).get("success").getAsBoolean());
        JsonObject detail = reply(api.getMaintainByPlanId(5103)).getAsJsonObject("object");
        assertNotEquals("尚未维保", detail.get("maintainEndDtm").getAsString());

        // downloadLatestApp returns a URL, not content; opening it must give the update package
        // text.
        try (InputStream in = new URL(api.downloadLatestApp(1)).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("更新包"));
        }
    }

    private static JsonObject reply(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
