package com.zhuxing.baseframe.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings. Every value is stored as text, so a key written as a boolean
 * can be read back as text and the other way round; a missing key reads as "".
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final Context context;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("doctormrb_prefs", Context.MODE_PRIVATE);
    }

    /** The settings of the running application (a new application gets its own). */
    public static synchronized PreferenceHelper getInstance() {
        if (instance == null || instance.context != ContextHolder.get()) {
            instance = new PreferenceHelper(ContextHolder.get());
        }
        return instance;
    }

    public void put(String key, Object value) {
        putString(key, value == null ? null : String.valueOf(value));
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = preferences.getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
