package com.facebook.react.modules.core;

/** Stand-in for React Native's DeviceEventManagerModule: home of the device event emitter that carries native events to JS listeners. */
public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    /** Got from ReactContext.getJSModule; a JS listener registered there implements it too. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
