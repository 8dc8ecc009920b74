package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import standin.push.PushCloud;

/**
 * Stand-in for GeTui's PushManager: starts the app's push service, records the intent service that receives
 * client id and messages, and keeps tags and receipts in the in-process PushCloud.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        context.startService(new Intent(context, userServiceClass));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        PushCloud.setTarget(context, PushCloud.GETUI, intentService.getName());
        deliverClientId(context);
    }

    /** Starts the registered intent service with the client id, once both exist. */
    void deliverClientId(Context context) {
        String clientId = PushCloud.token(context, PushCloud.GETUI);
        String service = PushCloud.target(context, PushCloud.GETUI);
        if (clientId != null && service != null) {
            context.startService(new Intent(GTIntentService.ACTION_CLIENT_ID).setClassName(context, service)
                    .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
    }

    /** Replaces the device's tags; returns 0 (success), or 20001 when there is no client id yet. */
    public int setTag(Context context, Tag[] tags, String sn) {
        if (PushCloud.token(context, PushCloud.GETUI) == null) return 20001;
        List<String> names = new ArrayList<>();
        for (Tag t : tags) {
            if (t != null && t.getName() != null) names.add(t.getName());
        }
        PushCloud.setTags(context, PushCloud.GETUI, names);
        return 0;
    }

    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        if (taskid == null || messageid == null) return false;
        PushCloud.receipt(context, taskid, messageid, actionid);
        return true;
    }
}
