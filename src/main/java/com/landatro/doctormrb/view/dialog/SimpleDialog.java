/*
 * Builds a plain dialog in code through its Builder. The setters only record the title, message,
 * button labels and listeners. create() then builds the layout: the title if there is one, the
 * message, and a row of buttons. A button appears only when its label is non-null, so a dialog can
 * have zero, one or two buttons.
 */
package com.landatro.doctormrb.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with an optional title, a message and one or two buttons; each button runs its listener.
 */
public class SimpleDialog extends Dialog {
    /**
     * Private so that instances come only from Builder.create().
     */
    private SimpleDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Clears the negative label so only the positive button is built. The negative listener
         * stays set but goes unused, because addButton skips any button whose label is null.
         */
        public Builder setSingleButton(String text, View.OnClickListener listener) {
            negativeText = null;
            return setPositiveButton(text, listener);
        }

        /**
         * Builds new views on each call, so calling create twice gives two separate dialogs from
         * the same settings.
         */
        public SimpleDialog create() {
            SimpleDialog dialog = new SimpleDialog(context);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            // A null or empty title adds no view at all, rather than an empty line.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(18);
                layout.addView(titleView);
            }
            TextView messageView = new TextView(context);
            // The message view is added even when the message is null; it then shows as blank
            // space made by its padding.
            messageView.setText(message);
            messageView.setPadding(0, padding, 0, padding);
            layout.addView(messageView);
            LinearLayout buttons = new LinearLayout(context);
            // Negative is added first, so it sits on the left and positive on the right.
            addButton(buttons, negativeText, negativeListener);
            addButton(buttons, positiveText, positiveListener);
            layout.addView(buttons);
            dialog.setContentView(layout);
            return dialog;
        }

        private void addButton(LinearLayout buttons, String text, View.OnClickListener listener) {
            if (text != null) {
                Button button = new Button(context);
                button.setText(text);
                // Clicking does not dismiss the dialog; the listener must call dismiss itself.
                button.setOnClickListener(listener);
                // A weight of 1 at width 0 splits the row equally, and a single button fills the
                // whole row.
                buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }
}
