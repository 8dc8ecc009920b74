/*
 * Provides blank-string checks and a toast helper that shows a message on the application context
 * with fixed gravity and duration arguments. isBlankTrimmed and isBlankString behave the same way:
 * null, or a string that trims to empty, counts as blank.
 */
package com.landatro.doctormrb.untils;

import android.text.TextUtils;
import android.widget.Toast;

import com.zhuxing.baseframe.BaseApplication;

public class ToastUtils {

    public static boolean isBlankTrimmed(String str) {

        if (str == null || str.trim().length() == 0) {

            return true;
        }

        return false;
    }

    public static boolean isBlankString(String paramString) {
        if ((paramString == null) || (paramString.trim().length() == 0)) {
            return true;
        }
        return false;
    }

    public static void showToastCenter(String string) {
        // Null or empty messages are dropped without a toast; a whitespace-only message is still
        // shown.
        if (!TextUtils.isEmpty(string))
            showToast(17, 0, string);
    }

    private static void showToast(int gravity, int duration, CharSequence st) {
        Toast toast = Toast.makeText(BaseApplication.getContext(), st,
                duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
