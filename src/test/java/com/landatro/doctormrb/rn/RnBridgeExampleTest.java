package com.landatro.doctormrb.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.untils.IndexedValue;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The README's React Native example: no JS page exists here, so this plays its part. It opens an RN
 * page, calls the "MocireApp" module as a JS page would and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class RnBridgeExampleTest {
    private final List<String> seen = new ArrayList<>();

    @Subscribe
    public void onIndexedValue(IndexedValue event) {
        print("IndexedValue " + event.index + " " + event.value);
    }

    private void print(String line) {
        seen.add(line);
        System.out.println("[rn] " + line);
    }

    @Test
    public void jsPageUsesTheBridge() {
        // A screen opens an RN page: it writes the page name, then starts ReactNativeActivity.
        PreferenceHelper.getInstance().put("moduleName", "DoctorExamine");
        Activity page = Robolectric.buildActivity(ReactNativeActivity.class).setup().get();
        TextView screen = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        print("screen " + page.getClass().getSimpleName() + ": " + screen.getText().toString().replace('\n', ' '));
        assertTrue(screen.getText().toString().startsWith("MocireDoctor\nmoduleName: DoctorExamine"));

        // The Application (the React host) registered the app's packages; the page listens for events.
        ReactContext js = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        js.addDeviceEventListener("editHos", (name, data) -> print("event " + name + " " + data));
        EventBus.getDefault().register(this);

        // Synchronous calls.
        Object signed = js.invokeNativeMethod("MocireApp", "operateNativeForBack", "signParams",
                Arguments.makeNativeMap(Collections.<String, Object>singletonMap("pageNum", "1")));
        print("signParams -> " + signed);
        assertEquals("{\"pageNum\":\"1\"}", ((Map<?, ?>) signed).get("bizContent"));
        String text = Base64.encodeToString("复诊".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        print("decodeDicFromBase64String -> " + js.invokeNativeMethod("MocireApp", "decodeDicFromBase64String", text));

        // A promise: the QR scanner opens, its result resolves the promise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        js.invokeNativeMethod("MocireApp", "startQrcodeScanner", new Promise() {
            @Override
            public void resolve(Object value) {
                print("promise resolved " + value);
            }

            @Override
            public void reject(String code, String message) {
                print("promise rejected " + message);
            }
        });
        answer(page, Activity.RESULT_OK, new Intent().putExtra("codedContent", "patient:1001"));

        // Actions of operateNative.
        js.invokeNativeMethod("MocireApp", "operateNative", "editHos", "");
        answer(page, 4, new Intent().putExtra("editHosData", "{\"hospitalNo\":\"H002\"}"));
        DataCache.getInstance().saveCurrentUser(new LoginDto());
        PreferenceHelper.getInstance().put("patient_home", "0");
        PreferenceHelper.getInstance().put("is_patient_type", "1");
        js.invokeNativeMethod("MocireApp", "operateNative", "bindEmrBack",
                "{\"emrAccount\":\"doc1\",\"emrUserId\":\"E1\",\"realName\":\"王医生\",\"userId\":\"U1\"}");
        js.invokeNativeMethod("MocireApp", "operateNative", "popView", "");
        print("page finishing: " + page.isFinishing());

        assertTrue(seen.contains("promise resolved patient:1001"));
        assertTrue(seen.contains("event editHos {\"hospitalNo\":\"H002\"}"));
        assertTrue(seen.contains("IndexedValue 2 bindEmrBack"));
        assertTrue(page.isFinishing());
        EventBus.getDefault().unregister(this);
    }

    /** The screen the module opened returns its result. */
    private void answer(Activity page, int resultCode, Intent result) {
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        print("opened " + opened.intent.getComponent().getShortClassName() + " (request " + opened.requestCode + ")");
        shadowOf(page).receiveResult(opened.intent, resultCode, result);
    }
}
