package com.landatro.doctormrb.rn;

import android.app.Application;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

/**
 * The app's React Native packages. The Application is the React host: it implements
 * ReactApplication and returns one of these from getReactNativeHost(), which registers the
 * "MocireApp" module and the "ReactWebview" component.
 */
public class AppReactNativeHost extends ReactNativeHost {

    public AppReactNativeHost(Application application) {
        super(application);
    }

    @Override
    protected List<ReactPackage> getPackages() {
        return Arrays.<ReactPackage>asList(
                new JsToNativePackage(),
                new NativeViewPackage()
        );
    }
}
