/*
 * Builds a sign-out prompt in code: a message above a row holding a cancel view and a confirm
 * view. The dialog attaches no click handlers, so nothing happens on tap until the caller adds
 * listeners through the two getters.
 */
package com.landatro.doctormrb.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks whether to sign out; the caller sets the listeners of the cancel and confirm views.
 */
public class LogoutDialog extends Dialog {
    /**
     * Exposed through getCancelView so the caller can attach the listener and close the dialog
     * itself.
     */
    private final TextView cancelView;
    private final TextView confirmView;

    public LogoutDialog(Context context) {
        super(context);
        // Converts 16 dp to pixels, and the cast drops any fraction, so a density of 2.75 gives 44
        // px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText("确定退出当前账号吗？");
        message.setPadding(0, 0, 0, padding);
        layout.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        // Cancel is added first, so it sits on the left and confirm on the right.
        cancelView = button(context, "取消", buttons);
        confirmView = button(context, "退出", buttons);
        layout.addView(buttons);
        setContentView(layout);
    }

    private static TextView button(Context context, String text, LinearLayout parent) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // A width of 0 with weight 1 makes the buttons split the row into equal halves.
        parent.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }
}
