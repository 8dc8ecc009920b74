package com.landatro.doctormrb.services.piececonsult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rongcloud.activity.ConversationActivity;
import com.landatro.doctormrb.services.ServicesTestSupport;
import com.landatro.doctormrb.services.piececonsult.finishorder.FinishFragment;
import com.landatro.doctormrb.services.piececonsult.unfinish.UnfinishFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PieceConsultTest extends ServicesTestSupport {

    /** The pager page of that fragment type. */
    static View page(Activity shell, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) shell).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void unfinishedOrdersOpenTheirChatAndTheFirstReplyStartsTheConsult() throws Exception {
        Activity shell = openService("计件咨询");
        assertTrue(shell instanceof PieceConsultActivity);
        View unfinished = page(shell, UnfinishFragment.class);
        assertEquals("韩雪  女  76 / 10:00 / 下肢水肿 / 待回复 / 图文咨询 / 唐宁  女  44 / 10:00 / B超报告咨询 / 进行中 / 报告解读",
                text(unfinished.findViewById(R.id.recycler_unfinish)));
        assertEquals("刘洋  男  62 / 10:00 / 复查结果 / 已完成 / 图文咨询", text(page(shell, FinishFragment.class).findViewById(R.id.recycler_unfinish)));
        // one page only: scrolling to its end asks for no more
        ((RecyclerView) unfinished.findViewById(R.id.recycler_unfinish)).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        assertEquals("无更多数据！", ShadowToast.getTextOfLatestToast());

        tap(unfinished, "韩雪  女  76");
        Activity chat = next(5000);
        assertTrue(chat instanceof ConversationActivity);
        assertTrue(screen(chat), screen(chat).contains("韩雪,女,76 / 待回复"));
        send(chat, "您好，请描述一下水肿的情况");
        back(chat, shell);
        assertTrue(text(unfinished), text(unfinished).contains("韩雪  女  76 / 10:00 / 下肢水肿 / 进行中"));
    }
}
