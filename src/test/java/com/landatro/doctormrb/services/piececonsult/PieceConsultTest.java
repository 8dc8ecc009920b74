/*
 * Exercises the piece-count consult shell, whose tabs hold an unfinished and a finished order
 * fragment. The patient side is played by backend calls and ImCloud messages. Methods run in name
 * order against one backend, so b works on the orders a has just changed. page() reaches a tab's
 * fragment view through the shell's support fragment manager; the tests read rows through its
 * text, tap them open and come back with back().
 */
package com.landatro.doctormrb.services.piececonsult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.facebook.react.ReactApplication;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.rongcloud.activity.ConversationActivity;
import com.landatro.doctormrb.services.ServicesTestSupport;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.landatro.doctormrb.services.piececonsult.finishorder.FinishFragment;
import com.landatro.doctormrb.services.piececonsult.unfinish.UnfinishFragment;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.rong.imlib.model.Conversation;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import standin.im.ImCloud;

/** One backend for the class: the first test needs the seed's open orders, the second ends them. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PieceConsultTest extends ServicesTestSupport {

    /**
     * Returns the view of the first attached fragment of the given class, or throws AssertionError
     * when none is attached. A fragment whose view is not created yields null.
     */
    static View page(Activity shell, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) shell).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void a_unfinishedOrdersOpenTheirChatAndTheFirstReplyStartsTheConsult() throws Exception {
        Activity shell = openService("计件咨询", "唐宁");
        View unfinished = page(shell, UnfinishFragment.class);
        // Both open orders fit on one page, rows joined by ' / ': the waiting one first, then the
        // ongoing report consult.
        assertEquals("韩雪  女  76 / 10:00 / 下肢水肿 / 待回复 / 图文咨询 / 唐宁  女  44 / 10:00 / B超报告咨询 / 进行中 / 报告解读",
                text(unfinished.findViewById(R.id.recycler_unfinish)));
        // one page only: scrolling to its end asks for no more
        ((RecyclerView) unfinished.findViewById(R.id.recycler_unfinish)).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Idling lets the scroll's end-of-list check run, so its toast exists before the
        // assertion.
        idle();
        assertEquals("无更多数据！", ShadowToast.getTextOfLatestToast());

        tap(unfinished, "韩雪  女  76");
        Activity chat = next(5000);
        assertTrue(chat instanceof ConversationActivity);
        // The chat header lists name, sex, age and the waiting state.
        assertTrue(screen(chat), screen(chat).contains("韩雪,女,76 / 待回复"));
        send(chat, "您好，请描述一下水肿的情况");
        back(chat, shell);
        // The first reply moves the order from 待回复 to 进行中 in the list.
        until(() -> text(unfinished).contains("韩雪  女  76 / 10:00 / 下肢水肿 / 进行中"));
    }

    @Test
    public void b_listFollowsEndedOrdersAndTheTabsComeBackFromTheConsultCenter() throws Exception {
        Activity shell = openService("计件咨询", "唐宁");
        View unfinished = page(shell, UnfinishFragment.class);
        // the doctor ends an ongoing order in its chat
        tap(unfinished, "唐宁  女  44");
        Activity chat = next(5000);
        chat.findViewById(R.id.sing_iv_more).performClick();
        idle();
        // Ending the order from the chat menu removes it from the unfinished list once the test is
        // back on the shell.
        pick("结束订单");
        back(chat, shell);
        until(() -> !text(unfinished).contains("唐宁"));

        // the other order ends on the patient's side; the patient's tip reloads the list
        backendCall("/consult/fragment/drconfig/updateorderstatus", "{\"consultBillId\":\"F3001\"}");
        // The tip's content is itself a JSON string, {"type":"23"}, nested inside the outer
        // object.
        ImCloud.sendAs("pt506", Conversation.ConversationType.PRIVATE, "u1001", new TipsMessage(
                "{\"content\":\"{\\\"type\\\":\\\"23\\\"}\"}".getBytes(StandardCharsets.UTF_8)));
        // With no orders left, the empty view shows and the recycler is hidden.
        until(() -> unfinished.findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unfinished.findViewById(R.id.recycler_unfinish).getVisibility());

        tap(shell, "已结束咨询");
        // The finished tab lists both ended orders.
        until(() -> text(page(shell, FinishFragment.class)).contains("唐宁") && text(page(shell, FinishFragment.class)).contains("韩雪  女  76 / 10:00 / 下肢水肿 / 已完成"));
        tap(shell, "咨询中心");
        assertTrue(next(5000) instanceof ReactNativeActivity);
        // The consult center opens a React Native page whose name, ConsConfigCenter, is read from
        // moduleName.
        assertEquals("ConsConfigCenter", PreferenceHelper.getInstance().getString("moduleName"));
        // the page's back goes through the bridge: the shell shows the last list again
        ((ReactApplication) app()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .invokeNativeMethod("MocireApp", "operateNative", "RNBack", "");
        idle();
        // Position 1, the second tab, is the finished list that was shown before the consult
        // center opened.
        assertEquals(1, ((BottomNavigationBar) shell.findViewById(R.id.bottom_bar)).getCurrentSelectedPosition());
        tap(shell, "返回");
        // 返回 closes the shell itself.
        assertTrue(shell.isFinishing());
    }
}
