/*
 * Gives the absolute path of the application's cache folder via ContextHolder.
 */
package core.common.base.path;

import com.zhuxing.baseframe.utils.ContextHolder;

/** The app's folders. */
public class PathUtils {
    public static String getCacheDir() {
        return ContextHolder.get().getCacheDir().getAbsolutePath();
    }
}
