package com.facebook.react.bridge;

import java.util.Map;

/** Stand-in for React Native's Arguments: makes the maps passed between JS and native code. */
public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    /** A map as JS would pass it to a native method. */
    public static WritableNativeMap makeNativeMap(Map<String, Object> objects) {
        WritableNativeMap map = new WritableNativeMap();
        map.putAll(objects);
        return map;
    }
}
