/*
 * A valid number has exactly eleven digits, starts with 1, and has a second digit from 3 to 9;
 * null gives false.
 */
package com.zhuxing.baseframe.utils;

import java.util.regex.Pattern;

/** Input patterns. */
public class RegexUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(CharSequence input) {
        return input != null && MOBILE.matcher(input).matches();
    }
}
