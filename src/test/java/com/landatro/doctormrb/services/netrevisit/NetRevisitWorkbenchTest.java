package com.landatro.doctormrb.services.netrevisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rongcloud.activity.ConversationActivity;
import com.landatro.doctormrb.services.ServicesTestSupport;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.im.ImCloud;

@RunWith(RobolectricTestRunner.class)
public class NetRevisitWorkbenchTest extends ServicesTestSupport {

    /** The list item (header + row) showing this patient. */
    static View row(Activity list, String patient) {
        View v = find(list.getWindow().getDecorView(), patient);
        while (v.getId() != R.id.main_body) v = (View) v.getParent();
        return (View) v.getParent();
    }

    @Test
    public void waitingListRemindsOpensTheChatAndTheFirstReplyStartsTheVisit() throws Exception {
        Activity list = openService("网络复诊");
        assertTrue(list instanceof NetReVisitActivity);
        String waiting = screen(list);
        assertTrue(waiting, waiting.contains("预约时段  "));
        assertTrue(text(row(list, "黄梅  女  69")).contains("就诊中"));
        assertEquals("刘洋  男  62 / 待就诊 / 08:30 / 医生您好 / 提醒就诊", text(row(list, "刘洋  男  62")));
        assertTrue(text(row(list, "何静  女  54")).contains("已报到 / 09:10 / [图片] / 提醒就诊"));

        tap(list, "已结束");
        await(() -> null, 2000);
        String finished = screen(list);
        assertTrue(finished, finished.contains("已完成") && finished.contains("爽约") && !finished.contains("黄梅"));
        tap(list, "待就诊");
        await(() -> null, 2000);

        // F3: remind the patient through the choice popup
        row(list, "刘洋  男  62").findViewById(R.id.remine_visit).performClick();
        assertEquals(Arrays.asList("提醒就诊", "取消"), menu());
        pick("提醒就诊");
        await(() -> "提醒成功！".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("提醒成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(text(row(list, "刘洋  男  62")).endsWith("再次提醒"));

        // F2: the row opens the patient's chat; F4: the first message sent starts the visit
        tap(list, "刘洋  男  62");
        Activity chat = next(5000);
        assertTrue(chat instanceof ConversationActivity);
        assertTrue(screen(chat), screen(chat).contains("刘洋,男,62\n就诊卡号：JZ0001"));
        send(chat, "请稍等");
        assertTrue(screen(chat), screen(chat).contains("请稍等") && screen(chat).contains("已就诊："));
        back(chat, list);
        assertTrue(text(row(list, "刘洋  男  62")).contains("就诊中"));
        assertFalse(text(row(list, "刘洋  男  62")).contains("提醒"));

        // a message from a patient outside the list lights the red point on the next pull-to-refresh
        ImCloud.sendAs("pt599", Conversation.ConversationType.PRIVATE, "u1001", TextMessage.obtain("医生在吗"));
        pull(list.findViewById(R.id.schedules));
        await(() -> list.findViewById(R.id.red_point).getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.VISIBLE, list.findViewById(R.id.red_point).getVisibility());
    }
}
