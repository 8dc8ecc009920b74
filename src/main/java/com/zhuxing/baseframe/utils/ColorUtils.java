/*
 * Looks up a colour resource through the application context.
 */
package com.zhuxing.baseframe.utils;

import androidx.core.content.ContextCompat;

/** Colour resources. */
public class ColorUtils {
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(ContextHolder.get(), colorRes);
    }
}
