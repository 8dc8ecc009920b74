/*
 * Forwards to ResourceUtils.getString, which reads through the application context.
 */
package com.zhuxing.baseframe.utils;

/** String resources. */
public class ResUtils {
    public static String getString(int stringRes) {
        return ResourceUtils.getString(stringRes);
    }
}
