/*
 * Builds the loading dialog in code. It is a horizontal row that holds the caller's ProgressBar
 * and a message, is padded by 16 dp, and cannot be cancelled.
 */
package com.landatro.doctormrb.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal "loading" dialog: a spinner and a message.
 */
public class LoadingDialog extends Dialog {
    /**
     * Private, so instances come only from create.
     */
    private LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context, String message, ProgressBar progressBar) {
        LoadingDialog dialog = new LoadingDialog(context);
        LinearLayout layout = new LinearLayout(context);
        // 16 dp converted to pixels; at density 2.0 this is 32.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        // The caller's ProgressBar must not already have a parent, or addView throws.
        layout.addView(progressBar);
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        dialog.setContentView(layout);
        // The back key and outside taps do not close it, so the caller must call dismiss.
        dialog.setCancelable(false);
        return dialog;
    }
}
