/*
 * isEmpty counts a string of spaces as non-empty, while isBlank trims it first and counts it as
 * blank. isBlankTrimmed behaves exactly like isBlank.
 */
package com.zhuxing.baseframe.utils;

/** Text checks. */
public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isBlankTrimmed(String text) {
        return isBlank(text);
    }
}
