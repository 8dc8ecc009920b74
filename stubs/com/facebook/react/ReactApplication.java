package com.facebook.react;

/** Stand-in for React Native's ReactApplication: the Application that hosts React Native hands out its ReactNativeHost. */
public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
