package com.landatro.doctormrb.rongcloud.utils;

import android.content.Context;

/**
 * Short toasts of the chat screens.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String text) {
        com.zhuxing.baseframe.utils.ToastUtils.showToast(text);
    }
}
