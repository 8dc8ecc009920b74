/*
 * Exercises the chat's more menu in each order state. An ongoing order is put under observation
 * and then ended. A waiting order is sent to an offline visit and then cancelled. An ended order
 * offers only its post-operation information. moreMenu reads the labels as shown and pick chooses
 * by position, so every index refers to the list asserted just before it.
 */
package com.landatro.doctormrb.services.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.ui.main.home.activity.AdvertisActivity;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConsultMenuTest extends ConsultTestSupport {

    /** Countdown of an ongoing order, observe, end; the schedule's completed tab then shows the observed badge. */
    @Test
    public void ongoingOrderObserveAndEnd() throws Exception {
        Activity consult = openConsult();
        Activity chat = openChat(consult, "何静   女   54")[1];
        // An ongoing order's header shows the remaining-time countdown next to its state.
        assertTrue(screen(chat), screen(chat).contains("何静,女,54 / 进行中  剩余"));
        assertEquals(Arrays.asList("结束订单", "取消订单", "高度观察"), moreMenu(chat));
        // Position 2 is the observation item. The change is confirmed through the issueFlag
        // preference turning to "2", after which the same slot reads as cancel observation.
        pick(2);
        await(() -> "2".equals(PreferenceHelper.getInstance().getString("issueFlag")), 3000);
        assertEquals(Arrays.asList("结束订单", "取消订单", "取消观察"), moreMenu(chat));
        // Position 0 ends the order. Once the header says the consult is over, the more button is
        // hidden, so no menu can be opened afterwards.
        pick(0);
        await(() -> screen(chat).contains("咨询已结束"), 3000);
        assertTrue(screen(chat), screen(chat).contains("何静,女,54 / 咨询已结束"));
        assertEquals(View.GONE, chat.findViewById(R.id.sing_iv_more).getVisibility());

        // The completed-schedules tab loads asynchronously, and the floating observed-orders
        // button only becomes visible once it has, so the test waits before clicking it.
        tap(consult, "已完成排班");
        await(() -> consult.findViewById(R.id.float_observer).getVisibility() == View.VISIBLE, 3000);
        consult.findViewById(R.id.float_observer).performClick();
        Activity observed = next(3000);
        await(() -> screen(observed).contains("何静"), 3000);
        // The order that was ended under observation is listed with the completed label.
        assertTrue(screen(observed), screen(observed).contains("何静   女   54 / 已完成"));
    }

    /** Offline visit, cancel with a reason: the order ends and the cancel tip shows. */
    @Test
    public void waitingOrderOfflineVisitAndCancel() throws Exception {
        Activity chat = openChat(openConsult(), "刘洋   男   62")[1];
        // A waiting order offers only cancel and offline visit. Position 1 opens the React Native
        // offline-visit module.
        assertEquals(Arrays.asList("取消订单", "线下就诊"), moreMenu(chat));
        pick(1);
        Activity rn = next(3000);
        assertTrue(screen(rn), rn instanceof ReactNativeActivity && screen(rn).contains("moduleName: ConsultOffVisit"));

        // The menu is opened again before picking cancel; its labels were already checked above.
        moreMenu(chat);
        pick(0);
        String dialog = screen(chat);
        // screen also reports the open dialog after a dialog marker, so the cancel dialog's title
        // and its preselected reason are checked through the chat.
        assertTrue(dialog, dialog.contains("| dialog: / 取消订单 / 医生无法回答您的问题"));
        // Confirming the dialog sends the cancellation. The cancel tip and the ended header appear
        // once the reply arrives.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        await(() -> screen(chat).contains("本次咨询您已取消"), 3000);
        assertTrue(screen(chat), screen(chat).contains("刘洋,男,62 / 咨询已结束") && screen(chat).contains("本次咨询您已取消"));
        assertEquals(View.GONE, chat.findViewById(R.id.sing_iv_more).getVisibility());
    }

    /** Post-operation information of an ended order, reached from the completed tab's slot. */
    @Test
    public void endedOrderOpensPostOperationInfo() throws Exception {
        Activity consult = openConsult();
        tap(consult, "已完成排班");
        await(() -> screen(consult).contains("已结束"), 3000);
        // An ended slot on the completed tab opens its own order list, and the patient row there
        // leads to the chat.
        tap(consult, "已结束");
        Activity slot = next(5000);
        await(() -> screen(slot).contains("罗斌"), 3000);
        tap(slot, "罗斌   男   36");
        Activity chat = next(5000);
        // This is a 2 s pause so the chat's order state loads before the menu is read.
        await(() -> null, 2000);
        // An ended order's menu holds a single item, which opens a web page screen titled with the
        // post-operation information.
        assertEquals(Collections.singletonList("术后信息"), moreMenu(chat));
        pick(0);
        Activity page = next(3000);
        assertTrue(screen(page), page instanceof AdvertisActivity && screen(page).contains("术后信息"));
    }
}
