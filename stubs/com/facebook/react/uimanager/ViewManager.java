package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/** Stand-in for React Native's ViewManager: makes the native view of a JS component and sets its @ReactProp props. */
public abstract class ViewManager<T extends View> {
    /** The component name JS uses. */
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** A JS page rendering the component with these props. */
    public T createView(ThemedReactContext reactContext, Map<String, Object> props) {
        T view = createViewInstance(reactContext);
        updateProperties(view, props);
        return view;
    }

    /** Calls the @ReactProp setter of each prop given. */
    public void updateProperties(T view, Map<String, Object> props) {
        for (Method method : getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop != null && props.containsKey(prop.name())) {
                try {
                    method.invoke(this, view, props.get(prop.name()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(getName() + "." + prop.name(), e.getCause());
                }
            }
        }
    }
}
