package com.facebook.react.bridge;

/** Stand-in for React Native's WritableNativeMap: a plain Java map that native code fills. */
public class WritableNativeMap extends ReadableNativeMap implements WritableMap {
    @Override
    public void putString(String key, String value) {
        put(key, value);
    }
}
