package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/** Stand-in for React Native's ReactContext: holds the native modules, the React activity in front, its lifecycle and result listeners, and the JS side's event listeners. */
public class ReactContext extends ContextWrapper {
    private final Set<LifecycleEventListener> lifecycleEventListeners = new CopyOnWriteArraySet<>();
    private final Set<ActivityEventListener> activityEventListeners = new CopyOnWriteArraySet<>();
    private final Map<String, List<RCTDeviceEventEmitter>> deviceEventListeners = new ConcurrentHashMap<>();
    private final Map<String, NativeModule> nativeModules = new ConcurrentHashMap<>();
    private volatile Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleEventListeners.add(listener);
    }

    /** A listener added twice is kept once. */
    public void addActivityEventListener(ActivityEventListener listener) {
        activityEventListeners.add(listener);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** Starts it from the React activity in front, whose result then reaches the activity event listeners. */
    public boolean startActivityForResult(Intent intent, int code, Bundle bundle) {
        Activity activity = currentActivity;
        if (activity == null) {
            throw new IllegalStateException("No React activity in front");
        }
        activity.startActivityForResult(intent, code, bundle);
        return true;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        for (LifecycleEventListener listener : lifecycleEventListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        for (LifecycleEventListener listener : lifecycleEventListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        currentActivity = null;
        for (LifecycleEventListener listener : lifecycleEventListeners) {
            listener.onHostDestroy();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : activityEventListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityEventListener listener : activityEventListeners) {
            listener.onNewIntent(intent);
        }
    }

    public void addNativeModule(NativeModule module) {
        nativeModules.put(module.getName(), module);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : nativeModules.values()) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        return null;
    }

    /** A JS call NativeModules.moduleName.methodName(args): only @ReactMethod methods; returns what a synchronous one gives back. */
    public Object invokeNativeMethod(String moduleName, String methodName, Object... args) {
        NativeModule module = nativeModules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
                    && method.getParameterTypes().length == args.length) {
                try {
                    return method.invoke(module, args);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(moduleName + "." + methodName, e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(moduleName + "." + methodName + " is not a @ReactMethod");
    }

    /** What a JS page's DeviceEventEmitter.addListener(eventName, ...) does: the listener gets each event of that name. */
    public void addDeviceEventListener(String eventName, RCTDeviceEventEmitter listener) {
        List<RCTDeviceEventEmitter> listeners = deviceEventListeners.get(eventName);
        if (listeners == null) {
            deviceEventListeners.putIfAbsent(eventName, new CopyOnWriteArrayList<RCTDeviceEventEmitter>());
            listeners = deviceEventListeners.get(eventName);
        }
        listeners.add(listener);
    }

    /** The JS side's module of that interface; here the device event emitter, which hands each event to its listeners. */
    public <T> T getJSModule(Class<T> jsInterface) {
        if (jsInterface != RCTDeviceEventEmitter.class) {
            throw new IllegalArgumentException("No JS module " + jsInterface.getName());
        }
        RCTDeviceEventEmitter emitter = new RCTDeviceEventEmitter() {
            @Override
            public void emit(String eventName, Object data) {
                List<RCTDeviceEventEmitter> listeners = deviceEventListeners.get(eventName);
                if (listeners != null) {
                    for (RCTDeviceEventEmitter listener : listeners) {
                        listener.emit(eventName, data);
                    }
                }
            }
        };
        return jsInterface.cast(emitter);
    }
}
