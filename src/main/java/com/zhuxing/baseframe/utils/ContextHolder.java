/*
 * Every helper here gets its context through this method; it returns null until
 * BaseApplication.onCreate has run.
 */
package com.zhuxing.baseframe.utils;

import android.content.Context;

import com.zhuxing.baseframe.BaseApplication;

/** The application context. */
public class ContextHolder {
    public static Context get() {
        return BaseApplication.getContext();
    }
}
