package com.facebook.react.bridge;

/** Stand-in for React Native's Promise: the caller's handler that a native method settles once. */
public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}
