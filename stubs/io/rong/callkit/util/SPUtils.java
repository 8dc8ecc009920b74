// Stand-in for RongCloud CallKit's SPUtils: reads a value of the default's type from the kit's shared preferences.
package io.rong.callkit.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String FILE = "rc_callkit";

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) return sp.getInt(key, (Integer) defaultObject);
        if (defaultObject instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultObject);
        if (defaultObject instanceof Float) return sp.getFloat(key, (Float) defaultObject);
        if (defaultObject instanceof Long) return sp.getLong(key, (Long) defaultObject);
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
