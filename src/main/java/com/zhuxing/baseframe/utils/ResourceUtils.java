/*
 * Reads through the application context; an unknown id throws Resources.NotFoundException.
 */
package com.zhuxing.baseframe.utils;

/** String resources. */
public class ResourceUtils {
    public static String getString(int stringRes) {
        return ContextHolder.get().getString(stringRes);
    }
}
