/*
 * Does two separate jobs. init registers the app's notification channel, and show draws a banner
 * view into an activity's content frame. Each banner instance carries its own activity, title,
 * content and icon. show tags the view with the service code, so a second show of that code finds
 * and replaces the first. Each banner removes itself when tapped or after three seconds.
 */
package com.landatro.doctormrb.untils.push.notification;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message notices: the app's notification channel, and an in-app banner at the top of the screen in
 * front that hides itself after a few seconds (one banner per service code).
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "com.landatro.doctormrb.beizhong";
    /**
     * Built without an activity, so show on it returns at once; it serves init.
     */
    private static final NotificationHelper INSTANCE = new NotificationHelper(null, null, null, 0);
    private final Activity activity;
    private final String title;
    private final String content;
    private final int iconRes;

    public NotificationHelper(Activity activity, String title, String content, int iconRes) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.iconRes = iconRes;
    }

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    /** Creates the app's notification channel (Android 8+). */
    public void init(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id also serves as its user-visible name.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** Shows the banner for the service code on the activity; a banner of the same code is replaced. */
    public void show(String code) {
        // Skips a missing or finishing activity, since its content frame would not be seen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final ViewGroup root = activity.findViewById(android.R.id.content);
        // findViewWithTag compares with equals, so an equal code string finds the earlier banner.
        View old = root.findViewWithTag(code);
        if (old != null) {
            root.removeView(old);
        }
        final LinearLayout banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setBackgroundColor(Color.parseColor("#EE333333"));
        // Padding here is in raw pixels, not dp.
        banner.setPadding(32, 24, 32, 24);
        banner.setTag(code);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        // The icon goes left of the title; an iconRes of 0 means no drawable.
        titleView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        titleView.setCompoundDrawablePadding(16);
        banner.addView(titleView);
        TextView contentView = new TextView(activity);
        contentView.setText(content);
        contentView.setTextColor(Color.WHITE);
        banner.addView(contentView);
        banner.setOnClickListener(v -> root.removeView(banner));
        // Added last, so it draws above the existing content; Gravity.TOP pins it to the top of
        // the frame.
        root.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // If the banner was already tapped away or replaced, removeView finds no such child and
        // leaves root unchanged.
        banner.postDelayed(() -> root.removeView(banner), 3000);
    }
}
