/*
 * Lets callers set four click handlers on a Builder and then create a dialog laid out in code: a
 * title, a message, two links and a reject/agree button row. The handlers are stored in the
 * Builder and attached when create runs, so setters called after create do not affect that dialog.
 * The dialog cannot be cancelled, so it closes only through what the handlers do.
 */
package com.landatro.doctormrb.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * First-run dialog asking the user to accept the service agreement and the privacy policy; both
 * documents open from their links.
 */
public class AgreementDialog extends Dialog {
    /**
     * Private, so the dialog is made only by Builder.create.
     */
    private AgreementDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * A listener left unset stays null, and its view then gets no click action.
         */
        private View.OnClickListener rejectListener;
        private View.OnClickListener agreeListener;
        private View.OnClickListener serviceAgreementListener;
        private View.OnClickListener privacyPolicyListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setRejectListener(View.OnClickListener listener) {
            rejectListener = listener;
            return this;
        }

        public Builder setAgreeListener(View.OnClickListener listener) {
            agreeListener = listener;
            return this;
        }

        public Builder setServiceAgreementListener(View.OnClickListener listener) {
            serviceAgreementListener = listener;
            return this;
        }

        public Builder setPrivacyPolicyListener(View.OnClickListener listener) {
            privacyPolicyListener = listener;
            return this;
        }

        public AgreementDialog create() {
            AgreementDialog dialog = new AgreementDialog(activity);
            // 16 dp converted to pixels, used for the outer padding and the gap above the message.
            int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            TextView title = new TextView(activity);
            title.setText("用户服务协议和隐私政策");
            title.setTextSize(18);
            layout.addView(title);
            TextView message = new TextView(activity);
            message.setText("请您仔细阅读以下协议，同意后开始使用我们的服务。");
            message.setPadding(0, padding, 0, 0);
            layout.addView(message);
            // The links go under the message in this order: the service agreement first, the
            // privacy policy second.
            layout.addView(link("《用户服务协议》", serviceAgreementListener));
            layout.addView(link("《隐私政策》", privacyPolicyListener));
            LinearLayout buttons = new LinearLayout(activity);
            // A width of 0 with weight 1 on each button splits the row evenly between them.
            buttons.addView(button("不同意", rejectListener), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(button("同意", agreeListener), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            layout.addView(buttons);
            dialog.setContentView(layout);
            // The back key and outside touches do not close it, and neither button dismisses it by
            // itself, so the agree and reject listeners must do that.
            dialog.setCancelable(false);
            return dialog;
        }

        private TextView link(String text, View.OnClickListener listener) {
            TextView view = new TextView(activity);
            view.setText(text);
            view.setTextColor(0xFF1E88E5);
            // These paddings are in raw pixels, unlike the dp-based padding in create.
            view.setPadding(0, 8, 0, 8);
            view.setOnClickListener(listener);
            return view;
        }

        private Button button(String text, View.OnClickListener listener) {
            Button button = new Button(activity);
            button.setText(text);
            button.setOnClickListener(listener);
            return button;
        }
    }
}
