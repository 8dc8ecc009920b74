/*
 * Registration succeeds whenever appId and appKey are non-empty, unchecked, unlike the real SDK,
 * which registers them with Xiaomi's push service.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.push.PushCloud;

/**
 * Stand-in for Xiaomi's MiPushClient: registration gets a regId from the in-process PushCloud and reports it
 * to the app's PushMessageReceiver; topics are kept per device.
 */
public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
        boolean ok = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
        if (ok) PushCloud.issueToken(context, PushCloud.XIAOMI);
        context.sendBroadcast(PushMessageReceiver.intent(context, PushMessageReceiver.TYPE_COMMAND)
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, COMMAND_REGISTER)
                .putExtra(PushMessageReceiver.EXTRA_RESULT, ok ? 0L : 70000001L));
    }

    public static String getRegId(Context context) {
        return PushCloud.token(context, PushCloud.XIAOMI);
    }

    public static List<String> getAllTopic(Context context) {
        return new ArrayList<>(PushCloud.tags(context, PushCloud.XIAOMI));
    }

    public static void subscribe(Context context, String topic, String category) {
        if (getRegId(context) != null && topic != null) PushCloud.addTag(context, PushCloud.XIAOMI, topic);
    }
}
