package com.landatro.doctormrb.services.piececonsult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;


import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.facebook.react.ReactApplication;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.services.ServicesTestSupport;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.landatro.doctormrb.services.piececonsult.finishorder.FinishFragment;
import com.landatro.doctormrb.services.piececonsult.unfinish.UnfinishFragment;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import standin.im.ImCloud;

/** The unfinished list follows orders ended in the chat and on the patient's side; the bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class PieceConsultUpdatesTest extends ServicesTestSupport {

    @Test
    public void listFollowsEndedOrdersAndTheTabsComeBackFromTheConsultCenter() throws Exception {
        Activity shell = openService("计件咨询");
        View unfinished = PieceConsultTest.page(shell, UnfinishFragment.class);
        // the doctor ends an ongoing order in its chat
        tap(unfinished, "唐宁  女  44");
        Activity chat = next(5000);
        chat.findViewById(R.id.sing_iv_more).performClick();
        idle();
        pick("结束订单");
        await(() -> !text(unfinished).contains("唐宁"), 3000);
        back(chat, shell);
        assertFalse(text(unfinished), text(unfinished).contains("唐宁"));

        // the other order ends on the patient's side; the patient's tip reloads the list
        backendCall("/consult/fragment/drconfig/updateorderstatus", "{\"consultBillId\":\"F3001\"}");
        ImCloud.sendAs("pt506", Conversation.ConversationType.PRIVATE, "u1001", new TipsMessage(
                "{\"content\":\"{\\\"type\\\":\\\"23\\\",\\\"tips\\\":\\\"患者已结束咨询\\\"}\"}".getBytes(StandardCharsets.UTF_8)));
        await(() -> unfinished.findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.GONE, unfinished.findViewById(R.id.recycler_unfinish).getVisibility());

        tap(shell, "已结束咨询");
        await(() -> text(PieceConsultTest.page(shell, FinishFragment.class)).contains("唐宁"), 3000);
        assertTrue(text(PieceConsultTest.page(shell, FinishFragment.class)).contains("韩雪  女  76 / 10:00 / 下肢水肿 / 已完成"));
        tap(shell, "咨询中心");
        assertTrue(next(5000) instanceof ReactNativeActivity);
        assertEquals("ConsConfigCenter", PreferenceHelper.getInstance().getString("moduleName"));
        // the page's back goes through the bridge and the shell shows the last list again
        ((ReactApplication) app()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .invokeNativeMethod("MocireApp", "operateNative", "RNBack", "");
        idle();
        assertEquals(1, ((BottomNavigationBar) shell.findViewById(R.id.bottom_bar)).getCurrentSelectedPosition());
        tap(shell, "返回");
        assertTrue(shell.isFinishing());
    }
}
