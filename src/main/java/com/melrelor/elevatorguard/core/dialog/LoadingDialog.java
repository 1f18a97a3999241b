/*
 * A dialog that shows a spinner animation and a message loaded from a string resource. The
 * constructor resolves the message text, and onCreate sets the layout through setupContent. The
 * spinner animation starts later, on a window focus change, because the image view only exists
 * after the content view is set.
 */
package com.melrelor.elevatorguard.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

public class LoadingDialog extends Dialog {
    private static final LogConfig log = LogUtils.getLogger(LoadingDialog.class.getSimpleName(), true);

    private Context context;
    private TextView tipTextView;
    private int layoutId = R.layout.dialog_loading_1;
    private String message;

    public LoadingDialog(Context context, int style, int messageId) {
        super(context, style);
        this.context = context;
        Resources resources = context.getResources();
        // The message is resolved once, here, so a missing resource id makes getString throw
        // before the dialog is ever shown.
        message = resources.getString(messageId);
    }

    public void setupContent() {
        if (layoutId != 0) {
            this.setContentView(layoutId);
            // Only this layout is known to contain tipTextView, so the message is filled in only
            // when it is used; any other non-zero layout keeps its own text.
            if (layoutId == R.layout.dialog_loading_1) {
                tipTextView = (TextView) this.findViewById(R.id.tipTextView);
                tipTextView.setText(message);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContent();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on both focus gain and focus loss. The cast needs spinnerImageView to have an
        // animation-list background, otherwise a ClassCastException follows.
        ImageView loadingImageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) loadingImageView.getBackground();
        spinner.start();
    }
}
