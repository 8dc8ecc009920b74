/*
 * Checks that incoming IM messages post notification id 1 only while no chat screen is in front,
 * through Robolectric's ShadowNotificationManager. Text, custom TipsMessage and image messages are
 * each turned into a title and text. The consult chat's "+" panel must list the consult plugins,
 * and its phrases entry must open the RN phrases page.
 */
package com.landatro.doctormrb.rongcloud;

import static com.landatro.doctormrb.rongcloud.CaseDiscussionTest.shown;
import static com.landatro.doctormrb.rongcloud.CaseDiscussionTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.platform.app.InstrumentationRegistry;

import com.landatro.doctormrb.AppTestSupport;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.rongcloud.main.CaseDiscussionActivity;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import standin.im.ImCloud;

/** Incoming IM messages (custom types included) become notifications outside the chat screens; the consult chat's plugins. */
@RunWith(RobolectricTestRunner.class)
public class ImMessagesTest extends AppTestSupport {

    /**
     * Formats notification 1 as "title: text", or returns null if none is posted; each new message
     * replaces that same id.
     */
    static String latest(ShadowNotificationManager notes) {
        Notification n = notes.getNotification(1);
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    @Test
    public void incomingMessagesNotifyOutsideTheChatScreens() throws Exception {
        Activity home = signIn("13800000001");
        tap(home, "病例讨论");
        Activity list = next(8000);
        ShadowNotificationManager notes = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        TextMessage text = TextMessage.obtain("请看一下新的化验单");
        text.setUserInfo(new UserInfo("u1002", "李华", null));
        ImCloud.sendAs("u1002", Conversation.ConversationType.GROUP, "DG1", text);
        await(() -> false, 1000);
        assertEquals(0, notes.size()); // the discussion list is in front
        // Leaves the list and resumes home, so no chat screen is in front for the next message.
        click(list, R.id.ll_go_back);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);

        ImCloud.sendAs("u1002", Conversation.ConversationType.GROUP, "DG1", text);
        // await returns the first non-null value, so the notification text is compared once it has
        // been posted.
        assertEquals("李华: 请看一下新的化验单", await(() -> latest(notes), 3000));
        // Tapping the group notification must open the case-discussion list.
        assertEquals(CaseDiscussionActivity.class.getName(),
                shadowOf(notes.getNotification(1).contentIntent).getSavedIntent().getComponent().getClassName());
        // a custom type registered at the app's start: the tip's patient names the notification
        ImCloud.sendAs("pt502", Conversation.ConversationType.PRIVATE, "u1001", new TipsMessage(
                "{\"content\":\"{\\\"type\\\":\\\"32\\\",\\\"patientName\\\":\\\"何静\\\"}\"}".getBytes(StandardCharsets.UTF_8)));
        // Waits until the title starts with the patient name, because id 1 still holds the earlier
        // group notification until it is replaced.
        assertEquals("何静: 咨询时间/条数已达上限，本次咨询完成。", await(() -> latest(notes).startsWith("何静") ? latest(notes) : null, 3000));
        ImCloud.sendAs("pt502", Conversation.ConversationType.PRIVATE, "u1001", ImageMessage.obtain(null, null, false));
        // An image message has no patient name to use, so the title falls back to 患者 and the text
        // to [图片].
        assertEquals("患者: [图片]", await(() -> latest(notes).startsWith("患者") ? latest(notes) : null, 3000));
    }

    /** The consult chat's "+" panel holds the consult plugins; 常用语 opens the phrases page. */
    @Test
    public void consultChatPluginsOpenTheirPages() throws Exception {
        Activity home = signIn("13800000001");
        tap(home, "健康咨询");
        Activity schedules = next(8000);
        // Waits for the in-progress schedule entry before tapping it, since the list fills
        // asynchronously.
        await(() -> shown(schedules).contains("进行中"), 3000);
        tap(schedules, "进行中");
        Activity orders = next(5000);
        await(() -> shown(orders).contains("何静   女   54"), 3000);
        tap(orders, "何静   女   54");
        Activity chat = next(5000);
        await(() -> false, 1500);
        tap(chat, "+");
        // The consult chat's panel must end with 常用语, not the case plugins.
        assertTrue(shown(chat), shown(chat).endsWith("发送 / 图片 / 常用语"));
        tap(chat, "常用语");
        assertTrue(next(2000) instanceof ReactNativeActivity);
        // Opening 常用语 stores "CommonLanguage" as the RN module name for the page.
        assertEquals("CommonLanguage", PreferenceHelper.getInstance().getString("moduleName"));
    }
}
