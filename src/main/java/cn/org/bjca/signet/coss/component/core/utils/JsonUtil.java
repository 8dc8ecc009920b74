/*
 * Thin wrapper around one shared Gson instance with default settings, used for request and reply
 * bodies.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** Untyped JSON objects come back as com.google.gson.internal.StringMap. */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
