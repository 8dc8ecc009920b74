/*
 * When the app starts, this class stores itself and the application context in static fields. It
 * then follows activity lifecycle callbacks to keep currentActivity pointing at the activity most
 * recently created or resumed. Code with no context of its own reads these fields; ContextHolder,
 * for one, gets the context through getContext().
 */
package com.zhuxing.baseframe;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Base application: keeps the application context and the activity in front for code without a context.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static BaseApplication instance;
    public static Context appContext;
    /**
     * Holds the same object as appContext.
     */
    public static Context context;
    public static Activity currentActivity;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on creation as well, so the field already points to a new screen before that screen
        // resumes.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // If A is resumed and then B opens on top of it, the field becomes B. When B is destroyed
        // the field turns null, and it points to A again only once A resumes.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The field is cleared only when the destroyed activity is the one recorded, so destroying
        // a background activity leaves the front one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
