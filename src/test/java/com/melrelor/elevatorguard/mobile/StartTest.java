/*
 * Checks the app's launch path and the login form's own field checks in Robolectric, driving
 * screens through the helpers inherited from AppTestBase. splash() starts the activity that the
 * launcher intent names and runs the main looper long enough for the splash to move on. Each test
 * then reads the screen that opened next. The first-install preference decides whether the guide
 * or the login form follows the splash.
 */
package com.melrelor.elevatorguard.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.melrelor.elevatorguard.mobile.application.ElevatorGuardApplication;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.session.PreferenceStore;
import com.melrelor.elevatorguard.mobile.ui.activity.GuideActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.LoginActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher screen, and the login form's own checks. */
public class StartTest extends AppTestBase {

    /** Starts the app as the launcher does, through the manifest's launcher intent. */
    private SplashActivity splash() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ElevatorGuardApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs main-looper work posted within AppConfig.defaultTimeout, so a delayed start queued
        // by the splash has already fired when the caller asks for the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.defaultTimeout));
        return splash;
    }

    @Test
    public void firstLaunchShowsGuideThenLaterLaunchShowsLogin() {
        GuideActivity guide = next(splash(), GuideActivity.class);
        click(guide, R.id.guide_start_btn);
        next(guide, LoginActivity.class);
        // A second launch goes straight to login, so tapping the guide's start button must have
        // changed the state the splash checks.
        next(splash(), LoginActivity.class);
    }

    @Test
    public void loginFormChecksItsFields() {
        // Clearing the first-install flag skips the guide, so the splash opens login directly.
        PreferenceStore.getInstance().setFirstInstall(false);
        LoginActivity login = next(splash(), LoginActivity.class);
        click(login, R.id.login_submit_btn);
        assertEquals(string(R.string.userid_empty_alarm), lastToast());
        // With only the username filled, the next submit passes the username check and stops at
        // the password check, which shows the fields are checked in that order.
        type(login, R.id.login_username_edittext, "worker");
        click(login, R.id.login_submit_btn);
        assertEquals(string(R.string.pwd_empty_alarm), lastToast());
        // No task ran: no loading dialog, no next screen.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
