package com.zhuxing.baseframe.utils;

import android.util.Log;

/** Debug log of the app. */
public class LogUtils {
    public static void log(String message) {
        Log.d("DoctorMRB", String.valueOf(message));
    }
}
