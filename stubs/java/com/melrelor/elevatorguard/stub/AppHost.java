/*
 * Runs the app in Robolectric from its launcher intent against MaintenanceStubServer on the port
 * start returns, then replays the comma-separated steps from the steps property ("click id", "type
 * id text" or "back") on the top screen. After each step it pumps the main looper, longer while a
 * LoadingDialog shows (up to 300 rounds). It then drops finishing screens, follows any newly
 * started activity and prints the top screen's visible texts, its dialog and the latest toast.
 */
package com.melrelor.elevatorguard.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melrelor.elevatorguard.core.dialog.LoadingDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Stand-in for a device: runs the app in Robolectric from the manifest's launcher against the
 * server stand-in, performs the steps given in -Dsteps, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private final List<Activity> screens = new ArrayList<>();

    @Test
    public void run() throws Exception {
        int port = MaintenanceStubServer.start(0, "stubs/data.json");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        String steps = System.getProperty("steps", "click guide_start_btn,type login_username_edittext worker,"
                + "type login_userpwd_edittext 123456,click login_submit_btn,click main_center_maintenance_task_imageview");
        for (String step : steps.split(",")) {
            String[] words = step.trim().split(" ", 3);
            Activity top = screens.get(screens.size() - 1);
            System.out.println("> " + step.trim());
            if (words[0].equals("back")) {
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                View view = top.findViewById(top.getResources().getIdentifier(words[1], "id", top.getPackageName()));
                if (words[0].equals("type")) {
                    ((EditText) view).setText(words.length > 2 ? words[2] : "");
                } else {
                    view.performClick();
                }
            }
            settle(true);
        }
        MaintenanceStubServer.stop();
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.add(Robolectric.buildActivity(type, intent).setup().get());
        await(0);
        print();
        settle(false);
    }

    /** Lets timers and background tasks run, follows the screens they open, prints what shows. */
    private void settle(boolean printSame) throws Exception {
        await(30);
        screens.removeIf(Activity::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            open(next);
        } else if (printSame) {
            print();
        }
    }

    /** Runs the main looper for at least the given number of steps, and on while a task is loading. */
    private static void await(int steps) throws InterruptedException {
        for (int i = 0; i < steps || i < 300 && loading(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** A task's loading dialog still shows: its reply has not been delivered yet. */
    private static boolean loading() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof LoadingDialog && dialog.isShowing();
    }

    private void print() {
        Activity top = screens.get(screens.size() - 1);
        StringBuilder texts = new StringBuilder();
        collect(top.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.append(" | dialog:");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            texts.append(" | toast: ").append(ShadowToast.getTextOfLatestToast());
        }
        System.out.println("[" + top.getClass().getSimpleName() + "]" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
