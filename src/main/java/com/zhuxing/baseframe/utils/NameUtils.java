package com.zhuxing.baseframe.utils;

import android.os.Build;

/** The phone's brand (title) and model (name). */
public class NameUtils {
    public static String getTitle() {
        return Build.BRAND;
    }

    public static String getName() {
        return Build.MODEL;
    }
}
