/*
 * Covers the consult schedule screen from top to bottom. It checks the upcoming and completed
 * schedule tabs and the load-more end, the settings page reached from the good-field prompt and
 * its answer from React Native, and the observed-orders list. It ends by leaving observation from
 * an ended order's chat. Each step runs on screens opened by the step before it, so the order of
 * the calls matters.
 */
package com.landatro.doctormrb.services.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.facebook.react.ReactApplication;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.services.consult.observer.ObserverListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConsultScheduleTest extends ConsultTestSupport {

    /** Schedule tabs and load-more, settings page and its answer, observation list and leaving observation (header without records). */
    @Test
    public void schedulesSettingsAndObservedOrders() throws Exception {
        Activity consult = openConsult();
        String s = screen(consult);
        // The screen text starts with the activity's name. Today's all-day slot shows its state,
        // capacity and booked count, a later slot is not yet started, and the good-field prompt is
        // visible.
        assertTrue(s, s.startsWith("ConsultActivity") && s.contains(TODAY + "  00:00-23:59 / 进行中 / 号源量： / 20 / 预约人数： / 2")
                && s.contains("08:00-12:00 / 未开始") && s.contains("设置擅长领域"));
        ((XRecyclerView) consult.findViewById(R.id.schedules)).onScrollStateChanged(0);
        // After the list's idle scroll-state callback is invoked directly it asks for more
        // schedules. Idling lets that request finish, and with nothing left the screen answers
        // with a toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有更多排班了", ShadowToast.getTextOfLatestToast());

        tap(consult, "去设置");
        Activity rn = next(3000);
        // The good-field prompt's button opens the React Native doctor settings module.
        assertTrue(screen(rn), rn instanceof ReactNativeActivity && screen(rn).contains("moduleName: PatientCounseling_Doctor"));
        ((ReactApplication) app()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext().invokeNativeMethod(
                "MocireApp", "operateNative", "syncOpenConsultAndFieldStatus", "{\"content\":\"心血管\",\"excelFieldFlag\":true}");
        // After the React context calls the app's native module as the settings page would, with a
        // chosen field and the field flag set, idling lets the native side finish the page and
        // hide the prompt.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rn.isFinishing());
        assertEquals(View.GONE, consult.findViewById(R.id.rl_goodfield_set).getVisibility());

        tap(consult, "已完成排班");
        await(() -> consult.findViewById(R.id.float_observer).getVisibility() == View.VISIBLE, 3000);
        s = screen(consult);
        // The completed tab lists only past slots, such as a suspended one and an ended one, and
        // no ongoing slot.
        assertTrue(s, s.contains("14:00-17:00 / 停诊") && s.contains("08:00-12:00 / 已结束") && !s.contains("进行中"));
        assertEquals(View.VISIBLE, consult.findViewById(R.id.float_observer).getVisibility());

        consult.findViewById(R.id.float_observer).performClick();
        Activity observed = next(3000);
        // This is a 1.5 s pause for the observed-orders list to load.
        await(() -> null, 1500);
        s = screen(observed);
        assertTrue(s, observed instanceof ObserverListActivity && s.contains("罗斌   男   36 / 已完成 / 腹泻两天"));
        tap(observed, "罗斌   男   36");
        Activity chat = next(3000);
        await(() -> null, 2000);
        assertTrue(screen(chat), screen(chat).contains("罗斌,男,36 / 咨询已结束"));
        awaitOrderHeader(chat);
        tap(chat, "咨询单详情");
        // An order without documents shows no record or report counts in its expanded header.
        assertTrue(screen(chat), screen(chat).contains("收起 / 初诊 / 腹泻两天") && !screen(chat).contains("病历:") && !screen(chat).contains("报告:"));
        // An ended observed order offers only cancel observation. Choosing it closes the chat and
        // leaves the observed list empty.
        assertEquals(Collections.singletonList("取消观察"), moreMenu(chat));
        pick(0);
        await(() -> chat.isFinishing() && screen(observed).contains("暂无订单"), 3000);
        assertTrue(chat.isFinishing());
        assertTrue(screen(observed), screen(observed).contains("暂无订单") && !screen(observed).contains("罗斌"));
    }
}
