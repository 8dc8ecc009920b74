/*
 * Tests push handling through the app's real start-up: registration for each push platform,
 * messages sent through PushCloud, and RongCloud notification broadcasts that arrive and are then
 * clicked. Helpers drive what Robolectric does not do by itself: idle drains the main looper,
 * services creates and starts each service the app queued, and onTop fills the running-task list
 * so the app looks in front or closed. Tests configured with MiuiPhone start the app with a
 * different manufacturer.
 */
package app.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.landatro.doctormrb.AppTestSupport;
import com.landatro.doctormrb.DoctorApplication;
import com.landatro.doctormrb.ui.flash.FlashActivity;
import com.landatro.doctormrb.ui.main.HomeActivity;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.Collections;

import io.rong.push.notification.PushMessageReceiver;
import standin.push.PushCloud;

/** Push registration at the start, push messages, RongCloud push clicks. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestSupport {

    /** The app on a Xiaomi phone. */
    public static class MiuiPhone extends DoctorApplication {
        @Override
        public void onCreate() {
            // Set before super.onCreate so the application's start-up code already sees this
            // manufacturer.
            ShadowBuild.setManufacturer("Xiaomi");
            super.onCreate();
        }
    }

    @Test
    public void l2GeTuiClientIdKeptAndTaggedAtStart() throws Exception {
        // Runs the services queued during start-up before the stored token is read.
        services();
        registered(PushCloud.GETUI);
    }

    @Test
    @Config(application = MiuiPhone.class)
    public void l2XiaomiRegIdKeptAndTopicSubscribedOnMiui() throws Exception {
        idle();
        registered(PushCloud.XIAOMI);
    }

    /**
     * Passes when the stored pushDeviceToken equals the token PushCloud holds for platform, and
     * the app's tag set on that platform is exactly doctormrb.
     */
    private static void registered(String platform) {
        assertEquals(PushCloud.token(app(), platform), PreferenceHelper.getInstance().getString("pushDeviceToken"));
        assertEquals(Collections.singleton("doctormrb"), PushCloud.tags(app(), platform));
    }

    @Test
    public void l3GeTuiMessageOpensItsPageAndIsAcknowledged() throws Exception {
        services();
        signIn("13800000001");
        // Marks the app as running in front before the message arrives.
        onTop(true);
        assertTrue(PushCloud.sendGeTui(app(), "doctormrb", "{\"type\":\"18\",\"title\":\"危急值提醒\"}"));
        // Runs the services the message queued, then consumes three started screens in order; only
        // the third is checked.
        services();
        next(1000);
        next(5000);
        Activity page = next(5000);
        assertTrue(screen(page), screen(page).contains("flavor_rnmodule: CricitalVlue"));
        assertTrue(PushCloud.receipts(app()).toString(), PushCloud.receipts(app()).get(0).endsWith("/90001"));
    }

    @Test
    @Config(application = MiuiPhone.class)
    public void l3XiaomiMessageWhileClosedKeptAndAppStarted() throws Exception {
        idle();
        assertTrue(PushCloud.sendXiaomi(app(), "doctormrb", "{\"type\":\"35\",\"orderId\":\"N4002\"}"));
        idle();
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        // With no sign-in done, the message must be kept in preferences with the push_launcher
        // flag, and the screen opened must be FlashActivity.
        assertTrue(prefs.getBoolean("push_launcher") && prefs.getString("pushMsg").contains("N4002"));
        assertEquals("MobileConsultPush", prefs.getString("flavor_rnmodule"));
        assertTrue(next(1000) instanceof FlashActivity);
    }

    @Test
    public void l4RongPushClickReturnsHomeOrStartsTheApp() throws Exception {
        signIn("13800000001");
        PreferenceHelper.getInstance().put("servemodule", "servemodule_case_disscuss");
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        app().sendBroadcast(push(PushMessageReceiver.ACTION_ARRIVED));
        idle();
        // Arrival posts exactly one notification.
        assertEquals(1, shadowOf(notifications).size());
        onTop(true);
        app().sendBroadcast(push(PushMessageReceiver.ACTION_CLICKED));
        idle();
        // Clicking while the app is in front removes the notification and opens HomeActivity; with
        // no running tasks the same click starts FlashActivity instead.
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(next(1000) instanceof HomeActivity);
        onTop(false);
        app().sendBroadcast(push(PushMessageReceiver.ACTION_CLICKED));
        idle();
        assertTrue(next(1000) instanceof FlashActivity);
    }

    /**
     * setPackage keeps the broadcast to the app's own receivers; targetId and pushContent are the
     * extras that both broadcasts carry.
     */
    private static Intent push(String action) {
        return new Intent(action).setPackage(app().getPackageName()).putExtra("targetId", "DG1").putExtra("pushContent", "请看");
    }

    /** The system's running tasks: the app in front, or none. */
    private static void onTop(boolean running) {
        // A single task whose top and base activity are HomeActivity; an empty list means no task
        // is running.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new ComponentName(app(), HomeActivity.class);
        shadowOf(app().getSystemService(ActivityManager.class)).setTasks(running
                ? Collections.singletonList(task) : Collections.<ActivityManager.RunningTaskInfo>emptyList());
    }

    /** The system runs the services the app started. */
    @SuppressWarnings("unchecked")
    private static void services() throws Exception {
        idle();
        // Each pass takes the next queued service intent, builds that service class with create
        // and startCommand (flags 0, start id 1), then idles. Services started by another service
        // are run too, and the loop ends once the queue is empty.
        for (Intent intent; (intent = shadowOf(app()).getNextStartedService()) != null; idle()) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
