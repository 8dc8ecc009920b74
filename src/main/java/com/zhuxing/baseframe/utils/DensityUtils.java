/*
 * Adding 0.5 rounds to the nearest pixel, so 1 dp at density 1.5 gives 2.
 */
package com.zhuxing.baseframe.utils;

/** Density-independent pixels to pixels. */
public class DensityUtils {
    public static int dp2px(float dp) {
        return (int) (dp * ContextHolder.get().getResources().getDisplayMetrics().density + 0.5f);
    }
}
