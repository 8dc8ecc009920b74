package com.landatro.doctormrb.rongcloud.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens of the group-creation flow (patient picker, doctor picker, open group chats), closed
 * together once the new group's chat is started.
 */
public final class ActivityStackUtils {
    private static final List<WeakReference<Activity>> STACK = new ArrayList<>();

    private ActivityStackUtils() {
    }

    public static void addActivity(Activity activity) {
        add(activity);
    }

    public static synchronized void add(Activity activity) {
        STACK.add(new WeakReference<>(activity));
    }

    public static synchronized void finishAll() {
        for (WeakReference<Activity> ref : STACK) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) activity.finish();
        }
        STACK.clear();
    }
}
