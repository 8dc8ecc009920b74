/*
 * Drives a React Native page end to end under Robolectric, calling the native module the way the
 * page's JS would. The page name goes into preferences before ReactNativeActivity is built. The
 * current ReactContext is then taken from the application's React host and used to invoke
 * "MocireApp" methods. Each call that starts an activity for a result is answered by answer(),
 * which feeds a chosen result code and Intent back into the page so that the promise settles or
 * the device event fires. Every outcome goes through print() into seen, and the last assertion
 * checks that list.
 */
package com.landatro.doctormrb.rn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The README's React Native example: it plays the JS page and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class RnBridgeExampleTest {
    /**
     * Lines in the order they were printed; the final check uses containsAll, so extra or
     * reordered lines do not fail the test.
     */
    private final List<String> seen = new ArrayList<>();

    private void print(String line) {
        seen.add(line);
        System.out.println("[rn] " + line);
    }

    @Test
    public void jsPageUsesTheBridge() {
        // A screen opens an RN page: it writes the page name, then starts ReactNativeActivity.
        PreferenceHelper.getInstance().put("moduleName", "DoctorExamine");
        // setup() runs create, start and resume, so the content view exists before it is read.
        Activity page = Robolectric.buildActivity(ReactNativeActivity.class).setup().get();
        // Casts the first child of the content frame to TextView, so the test throws
        // ClassCastException if the page's root view is anything else.
        TextView screen = (TextView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Newlines are replaced so the multi-line screen text prints as one log line.
        print("screen ReactNativeActivity: " + screen.getText().toString().replace('\n', ' '));
        // The Application (the React host) registered the app's packages; the page listens for an event.
        ReactContext js = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        // Registered before operateNative "editHos" is invoked, so the event sent after that
        // result comes back is caught and printed.
        js.addDeviceEventListener("editHos", (name, data) -> print("event " + name + " " + data));
        print("signParams -> " + js.invokeNativeMethod("MocireApp", "operateNativeForBack", "signParams",
                Arguments.makeNativeMap(Collections.<String, Object>singletonMap("pageNum", "1"))));
        // A promise: the QR scanner opens, its result resolves the promise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both callbacks only print; the assertion expects resolve with the "patient:1001" value
        // put into the scanner's result below.
        js.invokeNativeMethod("MocireApp", "startQrcodeScanner", new Promise() {
            public void resolve(Object value) { print("promise resolved " + value); }

            public void reject(String code, String message) { print("promise rejected " + message); }
        });
        // Answers the activity that startQrcodeScanner started, with RESULT_OK and the scanned
        // text under "codedContent".
        answer(page, Activity.RESULT_OK, new Intent().putExtra("codedContent", "patient:1001"));
        js.invokeNativeMethod("MocireApp", "operateNative", "editHos", "");
        answer(page, 4, new Intent().putExtra("editHosData", "{\"hospitalNo\":\"H002\"}"));
        js.invokeNativeMethod("MocireApp", "operateNative", "popView", "");
        print("page finishing: " + page.isFinishing());
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("promise resolved patient:1001",
                "event editHos {\"hospitalNo\":\"H002\"}", "page finishing: true")));
    }

    /**
     * Takes the next activity the page started for a result and consumes it, so each call answers
     * exactly one request in start order; it throws NullPointerException if none is pending.
     */
    private void answer(Activity page, int resultCode, Intent result) {
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        print("opened " + opened.intent.getComponent().getShortClassName() + " (request " + opened.requestCode + ")");
        // receiveResult matches the stored intent to its request code, so the page's
        // onActivityResult sees the same request code that it used.
        shadowOf(page).receiveResult(opened.intent, resultCode, result);
    }
}
