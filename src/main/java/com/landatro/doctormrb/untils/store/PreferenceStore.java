package com.landatro.doctormrb.untils.store;

import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.PreferenceHelper;

/**
 * Page statistics (each screen's start and end) and removal of a stored setting.
 */
public class PreferenceStore {
    public static void onPageStart(String page) {
        LogUtils.log("page start " + page);
    }

    public static void onPageEnd(String page) {
        LogUtils.log("page end " + page);
    }

    public static void remove(String key) {
        PreferenceHelper.getInstance().remove(key);
    }
}
