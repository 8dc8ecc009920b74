/*
 * Checks that the adult rapid-consult entry hands out patients only after the doctor's heartbeat
 * reached the server. RxJava's computation scheduler is swapped for a TestScheduler, so time-based
 * work scheduled there moves only when the test advances it. The After hook restores the real
 * schedulers for later tests. The heartbeat is run by hand once through OnlineService; going
 * offline and then advancing a minute must leave the doctor offline.
 */
package com.landatro.doctormrb.services.rapidconsult;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.landatro.doctormrb.rongcloud.activity.ConversationActivity;
import com.landatro.doctormrb.services.ServicesTestSupport;
import com.landatro.doctormrb.services.rapidconsult.activity.RapidOrderActivity;
import com.landatro.doctormrb.services.rapidconsult.service.OnlineService;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RapidConsultTest extends ServicesTestSupport {

    @After
    public void realClock() {
        // The scheduler handler is global to RxJava, so without this reset it would stay installed
        // for later test classes in the same JVM.
        RxJavaPlugins.reset();
    }

    static void take(Activity orders, String toast) throws Exception {
        // Taps 接诊 and waits until the latest toast equals the expected text.
        tap(orders, "接诊");
        until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 成人咨询 opens the order screen and asks the system to start the heartbeat service. */
    static Activity adult(Activity entry) throws Exception {
        tap(entry, "成人咨询");
        // The entry must open RapidOrderActivity, which lists the ongoing patient once loaded.
        Activity orders = next(5000);
        assertTrue(orders instanceof RapidOrderActivity);
        until(() -> screen(orders).contains("谢小宝"));
        return orders;
    }

    @Test
    public void adultEntryGoesOnlineTakesTheWaitingPatientAndGoesOffline() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Installed before any screen opens, so intervals created on the computation scheduler run
        // on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Activity entry = openService("快速咨询", "快速咨询 / 成人咨询 / 儿童咨询");
        Activity orders = adult(entry);
        Intent service = shadowOf(app()).getNextStartedService();
        while (!service.getComponent().getClassName().equals(OnlineService.class.getName())) service = shadowOf(app()).getNextStartedService();
        assertTrue(screen(orders), screen(orders).contains("快速咨询（成人） / 待接诊：0 / 接诊 / 下线 / 谢 / 谢小宝   男   6 / 进行中 / 发热一天"));

        // only a doctor whose heartbeat reached the server gets patients
        take(orders, "请先上线");
        // Runs one heartbeat by handling the captured intent in a freshly built OnlineService.
        Robolectric.buildIntentService(OnlineService.class, service).create().handleIntent();
        await(() -> null, 1000);
        // After that heartbeat the first take succeeds, and the next one finds no patient left
        // waiting.
        take(orders, "接诊成功");
        until(() -> screen(orders).contains("黄梅"));
        take(orders, "暂无待接诊的患者");
        tap(orders, "黄梅   女   69");
        Activity chat = next(5000);
        assertTrue(chat instanceof ConversationActivity);
        assertTrue(screen(chat), screen(chat).contains("黄梅,女,69"));
        chat.finish();

        // offline: the next heartbeat tick sends nothing, so back on the screen the doctor is not online
        tap(orders, "下线");
        assertTrue(orders.isFinishing());
        // Advancing one minute fires any tick that falls due on the test clock.
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        await(() -> null, 1000);
        take(adult(entry), "请先上线");
    }
}
