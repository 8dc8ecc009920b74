/*
 * Every show variant except showLong and showToastCenter leads to toast() with the short duration;
 * showLong uses the long one. Null or empty text returns before anything is posted. Otherwise the
 * toast is posted to the main looper and made with the application context, so it appears on a
 * later pass of the main thread even when called from that thread.
 */
package com.zhuxing.baseframe.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/** Short messages to the user; empty text shows nothing. Safe to call from any thread. */
public class ToastUtils {
    private static void toast(final String text, final int duration) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        // A new Handler is made per call; each post is queued on the main thread in the order the
        // calls were made.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The context is read when the runnable runs, not when show was called.
                Toast.makeText(ContextHolder.get(), text, duration).show();
            }
        });
    }

    public static void show(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showLong(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showInfo(String text) {
        show(text);
    }

    public static void showHint(String text) {
        show(text);
    }

    public static void showWarning(String text) {
        show(text);
    }

    public static void showError(String text) {
        show(text);
    }

    public static void showErrorToast(String text) {
        show(text);
    }

    /**
     * Repeats the empty check and the posting because it needs the Toast object to centre it
     * before showing.
     */
    public static void showToastCenter(final String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(ContextHolder.get(), text, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
}
