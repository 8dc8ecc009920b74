/*
 * Registers StatService's activity lifecycle callbacks on the application when statistics are
 * enabled. The enable check returns true unconditionally, so registration always happens.
 */
package com.landatro.doctormrb.untils;

import android.app.Application;

import com.tencent.stat.StatService;

public class StatHelper {

    public static void registerStatLifecycle(Application application) {
        if (isStatEnabled()) {
            StatService.registerActivityLifecycleCallbacks(application);
        }
    }

    private static boolean isStatEnabled() {
        return true;
    }
}
