// Stand-in for RongCloud Push's RongPushClient: keeps the push config and the notifications the push path showed.
package io.rong.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static final String TAG = "rong_push";
    private static final Set<Integer> SHOWN = new HashSet<>();
    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static PushConfig getPushConfig() {
        return pushConfig;
    }

    /** Shows a push as a system notification (the receiver did not handle its arrival). */
    public static synchronized void showNotification(Context context, PushNotificationMessage message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(context, TAG);
        } else {
            b = new Notification.Builder(context);
        }
        b.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getPushTitle() != null ? message.getPushTitle() : message.getSenderName())
                .setContentText(message.getPushContent()).setAutoCancel(true);
        int id = String.valueOf(message.getTargetId()).hashCode();
        nm.notify(TAG, id, b.build());
        SHOWN.add(id);
    }

    /** Removes every notification the push path showed. */
    public static synchronized void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : SHOWN) nm.cancel(TAG, id);
        SHOWN.clear();
    }
}
