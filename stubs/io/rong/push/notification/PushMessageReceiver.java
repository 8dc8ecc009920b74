// Stand-in for RongCloud Push's PushMessageReceiver: hands push arrivals and clicks to the app's receiver.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String ACTION_THIRD_PARTY_STATE = "io.rong.push.intent.THIRD_PARTY_PUSH_STATE";

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("pushType");
        PushType pushType = type == null ? PushType.RONG : PushType.valueOf(type);
        if (ACTION_THIRD_PARTY_STATE.equals(intent.getAction())) {
            onThirdPartyPushState(pushType, intent.getStringExtra("action"), intent.getLongExtra("resultCode", 0));
            return;
        }
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("targetId"),
                intent.getStringExtra("senderName"), intent.getStringExtra("pushTitle"), intent.getStringExtra("pushContent"));
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            if (!onNotificationMessageArrived(context, pushType, message)) {
                io.rong.push.RongPushClient.showNotification(context, message);
            }
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            if (!onNotificationMessageClicked(context, pushType, message)) {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launch != null) context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
