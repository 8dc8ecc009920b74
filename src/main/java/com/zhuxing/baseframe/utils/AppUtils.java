package com.zhuxing.baseframe.utils;

import android.content.Context;

/** The application context, as the app's helpers name it. */
public class AppUtils {
    public static Context getContext() {
        return ContextHolder.get();
    }
}
