/*
 * Base for the app's Robolectric tests. Before each test it starts MaintenanceStubServer, routes
 * HTTP through it with the proxy properties, drops the cached API instance and clears the stored
 * session; after each test it stops the server and removes the properties. waitFor and settle pump
 * the main looper against a ten-second deadline, and the helpers type, click, drag and read views,
 * follow started activities and log in through the real login screen.
 */
package com.melrelor.elevatorguard.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.ui.activity.LoginActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.MainActivity;
import com.melrelor.elevatorguard.stub.MaintenanceStubServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the server stand-in on a free port for each test and points the system proxy setting at
 * it, as a device's proxy setting would; helpers drive the app's screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Port the stub server bound for the running test.
     */
    protected int port;

    @Before
    public void startServer() throws Exception {
        // The returned port, not 0, is what the proxy setting must name.
        port = MaintenanceStubServer.start(0, "stubs/data.json");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // Done after the proxy is set, so no instance from an earlier test, with pooled
        // connections to a stopped server, is reused.
        newClient();
        // Starting with no login detail or user info keeps one test's session out of the next.
        AppConfig.setLoginDetail(null);
        AppConfig.setUserInfo(null);
        // A device always has an id; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    }

    /**
     * Drops the app's API instance (static state outlives each test's application in Robolectric's
     * sandbox), and with it the client's pooled connections, which a restarted stand-in has closed.
     */
    protected static void newClient() throws Exception {
        // The private static field is found by name, so renaming it in MaintenanceApi makes every
        // test here fail with NoSuchFieldException.
        Field instance = MaintenanceApi.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        MaintenanceStubServer.stop();
        // Cleared so later code in the same JVM does not route through a closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the main looper until the condition holds, letting background tasks finish. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs every main-looper task due now without moving the clock, so results posted by
            // finished background work are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked first each round, and the test fails with "timed out" once
            // the deadline has passed.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Sleeping 20 ms lets worker threads and the server progress between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Idles the main looper with its clock moving on (animation timer, delays) until the condition holds. */
    protected static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            // Each round moves the looper clock 50 ms, so delayed posts and animations advance
            // without real time passing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** A finger pressed mid-view, dragged dy pixels in ten moves and lifted. */
    protected static void drag(View view, float dy) {
        // The finger lands at the view's vertical middle and x 50; a negative dy drags upward.
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Move i comes i × 10 ms after the press, a further tenth of dy along: with dy −400
            // the moves reach y − 40, y − 80 and so on to y − 400.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    /** The text of the latest toast, plain or with the app's own toast view. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            // Any toast view is taken to be the app's layout, with its text in the TextView
            // R.id.message.
            return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The next activity the given one started, created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        // On a mismatch the failure message is the class that was actually started.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        // setup takes the activity through create, start, postCreate and resume, with the intent's
        // extras.
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list, or the one a pull view holds between its head and foot (null until built). */
    @SuppressWarnings("unchecked")
    protected static <T extends AbsListView> T list(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A plain list is returned as is; otherwise the middle child, at index 1, is taken.
        return (T) (view instanceof AbsListView ? view : ((ViewGroup) view).getChildAt(1));
    }

    /** The text of a pull view's foot, below its list. */
    protected static String footer(View pull) {
        return ((TextView) ((ViewGroup) pull).getChildAt(2)).getText().toString();
    }

    /** The texts of the given views, joined by spaces. */
    protected static String text(Activity activity, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            // A space goes in only after text already gathered, so texts "a" and "b" give "a b",
            // and an empty first text adds no leading space.
            text.append(text.length() > 0 ? " " : "").append(((TextView) activity.findViewById(id)).getText());
        }
        return text.toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    protected static MainActivity login(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_username_edittext, account);
        // Every account signs in with the same fixed password.
        type(login, R.id.login_userpwd_edittext, "123456");
        click(login, R.id.login_submit_btn);
        // peekNextStartedActivity leaves the intent queued, so next can still take it and check
        // its class.
        waitFor(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }
}
