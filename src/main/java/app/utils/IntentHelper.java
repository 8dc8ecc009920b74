package app.utils;

/**
 * Intent actions the app declares in its manifest.
 */
public class IntentHelper {

    // 推送唤起：启动页声明的 action（带 DEFAULT category）
    public static String getLaunchAction(String packageName) {
        return packageName + ".action.PUSH_LAUNCH";
    }
}
