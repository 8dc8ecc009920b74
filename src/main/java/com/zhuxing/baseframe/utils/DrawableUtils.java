/*
 * mutate() gives the drawable its own state, so the tint does not also change other drawables
 * loaded from the same resource.
 */
package com.zhuxing.baseframe.utils;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/** Drawable tinting. */
public class DrawableUtils {
    public static Drawable tint(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
