package com.landatro.doctormrb;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.landatro.doctormrb.beizhong.R;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import io.rong.imlib.RongIMClient;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.backend.BackendServer;
import standin.ca.CaServer;
import standin.im.ImCloud;

/**
 * Runs the app as its host would: the backend and CA stand-ins on 127.0.0.1, the launcher activity from the
 * manifest, screens followed as the app starts them, and the screen read back as its visible texts.
 */
public abstract class AppTestSupport {
    protected static BackendServer backend;
    protected static CaServer ca;

    /** For each test class: a fresh backend (seed data as shipped), the CA server on a new port, no chat messages yet. */
    @BeforeClass
    public static void startServers() throws Exception {
        ((Map<?, ?>) ReflectionHelpers.getField(RongIMClient.getInstance(), "stores")).clear();
        ((List<?>) ReflectionHelpers.getStaticField(ImCloud.class, "LOG")).clear();
        backend = BackendServer.start(0);
        ca = CaServer.start(0);
        System.setProperty("doctormrb.api.url", backend.baseUrl());
        System.setProperty("doctormrb.ca.url", ca.url());
    }

    @AfterClass
    public static void stopServers() {
        backend.stop();
        ca.stop();
    }

    /** Starts the app and signs in through the login screen with a seed doctor; returns the home screen. */
    protected static Activity signIn(String phone) throws Exception {
        firstStartConsent();
        launch();
        Activity login = next(5000);
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_pwd, "Test@1234");
        click(login, R.id.login_btn);
        Activity home = next(10000);
        await(() -> null, 2000);
        return home;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants what the splash asks for and accepts the agreement, as a user on a first start would. */
    protected static void firstStartConsent() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        PreferenceHelper.getInstance().putString("agree_read", "agreeread");
    }

    /** Launches the manifest's MAIN/LAUNCHER activity. */
    protected static Activity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    @SuppressWarnings("unchecked")
    protected static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        return controller.setup().get();
    }

    /** Turns the device: the screen is destroyed and made again; returns the new one. */
    protected static Activity rotate(Activity activity) {
        for (ActivityController<? extends Activity> controller : STARTED) {
            if (controller.get() == activity) {
                return controller.recreate().get();
            }
        }
        throw new AssertionError("not opened here: " + activity);
    }

    /** Destroys the screens a test opened, so their bus and IM registrations don't reach the next test. */
    @After
    public void destroyScreens() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                STARTED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed by the app
            }
        }
        STARTED.clear();
    }

    /** Runs the main looper (and real background work) until the app starts a next screen, then opens it. */
    protected static Activity next(long timeoutMs) throws Exception {
        Intent intent = await(() -> {
            Intent started = shadowOf(app()).getNextStartedActivity();
            // system screens (e.g. the permission request) resolve to no activity of the app: skip them
            while (started != null && started.getComponent() == null && started.resolveActivity(app().getPackageManager()) == null) {
                started = shadowOf(app()).getNextStartedActivity();
            }
            return started;
        }, timeoutMs);
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(app().getPackageManager()));
        }
        return start(intent);
    }

    /**
     * Waits (up to 15 s) until a chat's order header has its details and has
     * measured them: opened earlier, it grows to a height of 0. The header measures itself in a pre-draw listener;
     * Robolectric marks no window visible, so after the first layout no frame calls it, as each frame on a device does.
     */
    protected static void awaitOrderHeader(Activity chat) throws Exception {
        View decor = chat.getWindow().getDecorView();
        if (!await(() -> {
            if (!decor.isLayoutRequested()) decor.getViewTreeObserver().dispatchOnPreDraw();
            return ReflectionHelpers.<Integer>getField(chat, "animationDuration") > 0;
        }, 15000)) throw new AssertionError("the order header got no details: " + screen(chat));
    }

    /** Idles the main looper while background requests finish, until check gives non-null/true or time runs out. */
    protected static <T> T await(Callable<T> check, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            T value = check.call();
            if ((value != null && !Boolean.FALSE.equals(value)) || System.currentTimeMillis() > end) {
                return value;
            }
            Thread.sleep(20);
        }
    }

    /** What another party does on the backend stand-in (signed with the doctor's ticket); returns the reply. */
    protected static String backendCall(String path, String bizContent) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"ticket\":\"" + PreferenceHelper.getInstance().getString("ticket") + "\",\"bizContent\":"
                    + JSON.toJSONString(bizContent) + "}").getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen as the user sees it: the activity's name, its visible texts, then the dialog on top. */
    protected static String screen(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("| dialog:");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return activity.getClass().getSimpleName() + ": " + String.join(" / ", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
