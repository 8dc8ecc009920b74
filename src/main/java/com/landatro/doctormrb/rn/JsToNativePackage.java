/*
 * Registers JsToNativeModule with React Native and supplies no view managers.
 */
package com.landatro.doctormrb.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class JsToNativePackage implements ReactPackage {
    private JsToNativeModule module;

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a fresh module and keeps the latest one in the field.
        module = new JsToNativeModule(reactContext);
        return Arrays.asList(module);
    }
}
