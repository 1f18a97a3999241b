package com.melrelor.elevatorguard.mobile.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Provide the util for the Toast
 *
 */
public class ToastUtils {
    /**
     * Bound to the looper of the thread that first loads this class, which must have one.
     * dismissTask runs on that thread.
     */
    private static Handler handler = new Handler();
    private static Runnable dismissTask = new ToastDismissTask();
    static Toast toast;

    /**
     * Show the toast
     *
     * @param context   The context of the toast
     * @param resId     The resource id of the string
     */
    public static void showToast(Context context, int resId) {
        showToast(context, context.getResources().getString(resId), 2000);
    }

    /**
     * Show the toast
     *
     * @param context   The context of the toast
     * @param text      Text to be shown in the toast
     */
    public static void showToast(Context context, String text) {
        showToast(context, text, 2000);
    }

    /**
     * Show the toast
     *
     * @param context   The context of the toast
     * @param text      Text to be shown in the toast
     * @param duration  The duration of the toast
     */
    public static void showToast(Context context, String text, int duration) {
        // Drops an earlier pending dismissal so the new duration counts from this call.
        handler.removeCallbacks(dismissTask);

        // One Toast is reused, and later calls only change its text. It keeps the application
        // context, so no screen is held.
        if (toast != null)
            toast.setText(text);
        else
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);

        // The toast shows for the short or, past 2000 ms, the long system length; the custom
        // duration is applied by cancelling it after duration ms, 2000 by default.
        handler.postDelayed(dismissTask, duration);

        toast.show();
    }

}
