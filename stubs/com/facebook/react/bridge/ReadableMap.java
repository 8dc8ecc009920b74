package com.facebook.react.bridge;

import java.util.HashMap;

/** Stand-in for React Native's ReadableMap: a map that JS passes to native code. */
public interface ReadableMap {
    HashMap<String, Object> toHashMap();
}
