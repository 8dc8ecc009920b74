package com.core.base.account;

import android.app.Activity;

import com.zhuxing.baseframe.utils.CacheHelper;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in account and the screens open for it: screens bind on creation and unbind when destroyed.
 */
public class AccountManager {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void bind(Activity activity) {
        if (!ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static void unbind(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** Forgets the signed-in account and closes its screens. */
    public static void clear() {
        PreferenceHelper.getInstance().putString("ticket", "");
        PreferenceHelper.getInstance().putString("is_token", "");
        CacheHelper.getInstance().put("current_user", null, -1);
        exitApp();
    }

    /** Signs out and leaves the app. */
    public static void logout() {
        PreferenceHelper.getInstance().putString("is_login", "0");
        clear();
    }

    /** Closes every open screen. */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
        ACTIVITIES.clear();
    }

    /** After signing in: closes the sign-in screens; the screen just started stays. */
    public static void onLoginFinished() {
        exitApp();
    }
}
