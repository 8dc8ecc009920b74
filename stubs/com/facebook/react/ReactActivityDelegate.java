package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.TreeSet;

/** Stand-in for React Native's ReactActivityDelegate: starts the host's React context and shows the page as a plain list of its component name and launch options. */
public class ReactActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    /** What the JS component gets as its initial props; none by default. */
    protected Bundle getLaunchOptions() {
        return null;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    protected void onCreate(Bundle savedInstanceState) {
        if (mainComponentName != null) {
            loadApp(mainComponentName);
        }
    }

    /** Shows the component: its name, then one "key: value" line per launch option. */
    protected void loadApp(String appKey) {
        ReactInstanceManager manager = getReactInstanceManager();
        if (!manager.hasStartedCreatingInitialContext()) {
            manager.createReactContextInBackground();
        }
        StringBuilder page = new StringBuilder(appKey);
        Bundle options = getLaunchOptions();
        if (options != null) {
            for (String key : new TreeSet<>(options.keySet())) {
                page.append('\n').append(key).append(": ").append(options.get(key));
            }
        }
        TextView rootView = new TextView(activity);
        rootView.setText(page);
        activity.setContentView(rootView);
    }

    protected void onResume() {
        getReactInstanceManager().onHostResume(activity);
    }

    protected void onPause() {
        getReactInstanceManager().onHostPause(activity);
    }

    protected void onDestroy() {
        getReactInstanceManager().onHostDestroy(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getReactInstanceManager().onActivityResult(activity, requestCode, resultCode, data);
    }

    public boolean onNewIntent(Intent intent) {
        getReactInstanceManager().onNewIntent(intent);
        return true;
    }
}
