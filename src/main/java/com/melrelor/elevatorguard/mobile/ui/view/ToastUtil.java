/*
 * Shows messages through one shared Toast with a custom layout: the first call builds it, later
 * calls rewrite its message text and show it again.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melrelor.elevatorguard.mobile.R;

/**
 * Toast工具类
 *
 */
public class ToastUtil {

    /**
     * Shared by all callers, so each new text overwrites the last one in the same view.
     */
    private static Toast sharedToast;

    public static void showToast(Context context, CharSequence text) {
        if (sharedToast == null) {
            // The application context, so the kept toast holds no screen.
            createToast(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            TextView textView = (TextView)sharedToast.getView().findViewById(R.id.message);
            textView.setText(text);
        }
        sharedToast.show();
    }

    private static void createToast(Context context, CharSequence text, int duration) {
        // The view_toast layout must contain a TextView with id message, which later calls look up
        // again.
        View layout = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        sharedToast = new Toast(context);
        sharedToast.setDuration(Toast.LENGTH_SHORT);
        TextView textView = (TextView)layout.findViewById(R.id.message);
        textView.setText(text);
        sharedToast.setView(layout);
    }
}
