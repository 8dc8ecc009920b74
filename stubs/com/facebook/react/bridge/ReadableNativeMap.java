package com.facebook.react.bridge;

import java.util.HashMap;

/** Stand-in for React Native's ReadableNativeMap: a plain Java map (no native memory). */
public class ReadableNativeMap extends HashMap<String, Object> implements ReadableMap {
    protected ReadableNativeMap() {
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(this);
    }
}
