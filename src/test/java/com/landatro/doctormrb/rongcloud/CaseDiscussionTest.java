/*
 * Covers the case-discussion screens against ImCloud: the group list, a group chat, the patient
 * and doctor pickers and the group detail. Before any read or tap, each helper lays out the decor
 * view at 1080x1920, because rows of list views exist only after layout. incoming() injects group
 * messages through ImCloud.sendAs, and tests then wait with await and check screen text and
 * ImCloud.groupMembers. ImMessagesTest reuses shown and tap through static import.
 */
package com.landatro.doctormrb.rongcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.landatro.doctormrb.AppTestSupport;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rongcloud.activity.ConversationActivity;
import com.landatro.doctormrb.rongcloud.groupdetail.GroupDetailActivity;
import com.landatro.doctormrb.rongcloud.main.CaseDiscussionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imlib.model.Conversation;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.TextMessage;
import standin.im.ImCloud;

/** The case-discussion list, its group chat, the patient and doctor pickers and the group detail. */
@RunWith(RobolectricTestRunner.class)
public class CaseDiscussionTest extends AppTestSupport {

    /** Signs in as 张明 and taps 病例讨论 on the home grid (connects the IM, then opens the list). */
    static Activity openDiscussion() throws Exception {
        Activity home = signIn("13800000001");
        tap(home, "病例讨论");
        Activity list = next(8000);
        assertTrue(list instanceof CaseDiscussionActivity);
        // Waits up to five seconds for the group row the later tests open, since the list fills
        // after the IM connects.
        await(() -> screen(list).contains("刘洋高血压3级"), 5000);
        return list;
    }

    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // Exact measure specs force a full measure pass, and layout then places children, so
        // adapters create their row views.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Lays out before reading, so rows that were just added appear in the screen text.
     */
    static String shown(Activity a) {
        layout(a);
        return screen(a);
    }

    /**
     * Unlike the helper in RnBridgeTest, this compares the text without trimming, so surrounding
     * spaces must match.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the text as a user would: the nearest clickable view around it. */
    static void tap(Activity a, String text) {
        layout(a);
        View v = find(a.getWindow().getDecorView(), text);
        assertTrue("no " + text + " on " + screen(a), v != null);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a group text message from user "from" into groupId, as if a member had posted it.
     */
    static void incoming(String from, String groupId, String text) {
        ImCloud.sendAs(from, Conversation.ConversationType.GROUP, groupId, TextMessage.obtain(text));
    }

    /** Scrolls the message list to its top, where the kit asks for the older page. */
    static void scrollToTop(ListView messages) throws Exception {
        messages.setSelection(0);
        // Robolectric does not scroll by itself, so scroll state 0 (SCROLL_STATE_IDLE) is fired at
        // the list's scroll listener to trigger the older-page load.
        shadowOf(messages).getOnScrollListener().onScrollStateChanged(messages, 0);
        // A supplier that is never true, so this only waits for the page load to finish.
        await(() -> false, 2000);
    }

    static Activity openChat(Activity list, String group) throws Exception {
        tap(list, group);
        Activity chat = next(3000);
        assertTrue(chat instanceof ConversationActivity);
        await(() -> false, 2000);
        return chat;
    }

    /** Ticks the doctor's row in the doctor picker. */
    static void pick(Activity picker, String doctor) {
        // Only laid-out children are checked, so the doctor must be in a visible row; the row's
        // dis_select control is clicked and the search stops there.
        RecyclerView list = picker.findViewById(R.id.dis_friendlistview);
        layout(picker);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), doctor) != null) {
                list.getChildAt(i).findViewById(R.id.dis_select).performClick();
                return;
            }
        }
        throw new AssertionError("no " + doctor + " on " + screen(picker));
    }

    static String search(Activity picker, String query) throws Exception {
        EditText box = picker.findViewById(R.id.ed_chose_doctoe);
        shadowOf(picker).setCurrentFocus(box); // the IME's search key comes from the focused box
        box.setText(query);
        // Sends the search action as the keyboard's search key would; the box already holds the
        // query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> false, 300);
        // Returns the latest toast, which may be an older one if the search showed none.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Created/joined tabs; an incoming group message moves into its row, also after a consult screen took the receive listener. */
    @Test
    public void groupListSplitsTabsAndShowsIncomingMessages() throws Exception {
        Activity home = signIn("13800000001");
        tap(home, "健康咨询");
        // Opens the consult screen and closes it straight away, then resumes home, so the list
        // below opens after another screen has registered for incoming messages.
        next(8000).finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        tap(home, "病例讨论");
        Activity list = next(8000);
        await(() -> shown(list).contains("刘洋高血压3级"), 5000);
        // The created tab must not show the joined group.
        assertFalse(shown(list), shown(list).contains("吴刚心力衰竭"));
        incoming("u1002", "DG1", "请看今天的血压记录");
        // The incoming message must appear in its group's row as the sender's name, a colon, then
        // the text.
        assertTrue(await(() -> shown(list).contains("李华:请看今天的血压记录"), 3000));
        // Switches to the joined tab, which swaps which groups are listed.
        click(list, R.id.mJoinGroup);
        assertTrue(shown(list), shown(list).contains("吴刚心力衰竭"));
        assertFalse(shown(list), shown(list).contains("刘洋高血压3级"));
    }

    /** The group chat shows its title and named senders, tags what the doctor sends with its service and @-members, offers the case plugins. */
    @Test
    public void groupChatShowsNamesAndSendsTaggedMessages() throws Exception {
        Activity list = openDiscussion();
        Activity chat = openChat(list, "刘洋高血压3级");
        assertTrue(shown(chat), shown(chat).contains("刘洋高血压3级 / "));
        assertTrue(shown(chat), shown(chat).contains("李华 / 李 / 患者血压波动大，建议调整方案"));
        RongExtension input = chat.findViewById(io.rong.callkit.R.id.rc_extension);
        // Types a mention into the kit's input box, then sends it.
        input.getInputEditText().setText("@李华 收到，明早复查");
        tap(chat, "发送");
        List<ImCloud.Envelope> log = ImCloud.history("u1001", Conversation.ConversationType.GROUP, "DG1");
        String sent = log.get(log.size() - 1).contentJson();
        // serviceCode appears with escaped quotes, so it sits inside a JSON string within the
        // content, while userIdList is plain JSON naming the mentioned member u1002.
        assertTrue(sent, sent.contains("\\\"serviceCode\\\":\\\"10012\\\"") && sent.contains("\"userIdList\":[\"u1002\"]"));
        // The list row must be updated with the doctor's own message.
        assertTrue(shown(list), shown(list).contains("张明:@李华 收到，明早复查"));
        tap(chat, "+");
        // The plugin panel must end with these four entries in this order.
        assertTrue(shown(chat), shown(chat).endsWith("发送 / 图片 / 会诊 / 视频通话"));
        click(chat, R.id.iv_groupdetail);
        assertTrue(next(2000) instanceof GroupDetailActivity);
    }

    /** The chat shows the newest server page; scrolling to the top loads the older one. */
    @Test
    public void groupHistoryPagesOlderMessagesFromTheServer() throws Exception {
        Activity list = openDiscussion();
        // Twelve messages: the chat opens on 3 to 12, the newest ten, and scrolling to the top
        // must add 1 and 2.
        for (int i = 1; i <= 12; i++) incoming("u1002", "DG1", "第" + i + "条记录");
        Activity chat = openChat(list, "刘洋高血压3级");
        assertTrue(shown(chat), shown(chat).contains("第3条记录") && shown(chat).contains("第12条记录"));
        assertFalse(shown(chat), shown(chat).contains("第2条记录"));
        scrollToTop(chat.findViewById(io.rong.imkit.R.id.rc_list));
        assertTrue(shown(chat), shown(chat).contains("第1条记录") && shown(chat).contains("第2条记录"));
    }

    /** A new group from a patient and a searched doctor; members added, removed, renamed; then dismissed. */
    @Test
    public void createEditAndDismissAGroup() throws Exception {
        Activity list = openDiscussion();
        click(list, R.id.creat_group);
        Activity patients = next(2000);
        ListView rows = patients.findViewById(R.id.select_patient_list);
        await(() -> rows.getCount() > 1, 5000);
        layout(patients);
        // Clicks row 1, the second row, with its laid-out view.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Activity picker = next(2000);
        await(() -> shown(picker).contains("李华"), 5000);
        assertTrue(shown(picker), shown(picker).startsWith("SelectFriendsActivity: 建立讨论组 / 确定"));
        // The signed-in doctor must not be offered as a member.
        assertFalse(shown(picker), shown(picker).contains("张明"));
        click(picker, R.id.text_right);
        // Confirming with nobody picked shows this toast and opens no chat.
        assertEquals("请至少选择一位好友", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入搜索条件", search(picker, ""));
        // A query with no match shows this toast, built from the query text.
        assertEquals("无王医生", search(picker, "王"));
        search(picker, "陈");
        assertFalse(shown(picker), shown(picker).contains("李华"));
        pick(picker, "陈静");
        // The confirm label shows the pick count, here 1.
        assertTrue(shown(picker), shown(picker).contains("确定(1)"));
        click(picker, R.id.text_right);
        Activity chat = next(5000);
        await(() -> false, 1500);
        assertTrue(shown(chat), shown(chat).contains("周敏冠心病 / ") && shown(chat).contains("创建了群"));
        // The new group's id is read from the targetId query parameter of the chat's intent data.
        String groupId = chat.getIntent().getData().getQueryParameter("targetId");
        // The group holds the creator u1001 and the picked doctor u1005.
        assertEquals(new HashSet<>(Arrays.asList("u1001", "u1005")), ImCloud.groupMembers(groupId));

        click(chat, R.id.iv_groupdetail);
        Activity detail = next(2000);
        GridView members = detail.findViewById(R.id.group_detail_members);
        layout(detail);
        // The second-to-last grid cell opens the add-member picker; the last cell opens the
        // remove-member picker.
        members.getChildAt(members.getCount() - 2).findViewById(R.id.iv_avatar).performClick();
        Activity add = next(2000);
        await(() -> shown(add).contains("李华"), 5000);
        // The add picker must leave out doctors who are already members.
        assertTrue(shown(add), shown(add).contains("添加讨论组成员") && !shown(add).contains("陈静"));
        pick(add, "李华");
        click(add, R.id.text_right);
        await(() -> add.isFinishing(), 4000);
        assertEquals(new HashSet<>(Arrays.asList("u1001", "u1005", "u1002")), ImCloud.groupMembers(groupId));
        layout(detail);
        members.getChildAt(members.getCount() - 1).findViewById(R.id.iv_avatar).performClick();
        Activity remove = next(2000);
        assertTrue(shown(remove), shown(remove).contains("删除讨论组成员"));
        pick(remove, "陈静");
        click(remove, R.id.text_right);
        await(() -> remove.isFinishing(), 4000);
        assertEquals(new HashSet<>(Arrays.asList("u1001", "u1002")), ImCloud.groupMembers(groupId));

        ((EditText) detail.findViewById(R.id.group_detail_name)).setText("周敏术前讨论");
        // The rename must reach the open chat's title, show a toast and post a rename notice into
        // the chat.
        click(detail, R.id.group_detail_rename);
        await(() -> shown(chat).contains("周敏术前讨论 / "), 3000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(chat), shown(chat).contains("张明 / 修改了群名称"));
        // Dismissing the group must remove it from the list, show a toast and finish the chat.
        click(detail, R.id.group_detail_exit);
        await(() -> !shown(list).contains("周敏术前讨论"), 3000);
        assertEquals("解散群组成功", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
    }

    /** A rename in another group the doctor is in leaves the open chat's title and its cached group alone. */
    @Test
    public void renameInAnotherGroupKeepsTheOpenChatTitle() throws Exception {
        Activity list = openDiscussion();
        click(list, R.id.mJoinGroup);
        Activity chat = openChat(list, "吴刚心力衰竭");
        // Builds a Rename notification for DG1 while the chat of another group is open.
        GroupNotificationMessage rename = new GroupNotificationMessage("{}".getBytes());
        rename.setOperatorUserId("u1002");
        rename.setOperation("Rename");
        rename.setData("{\"targetGroupName\":\"刘洋术后随访\",\"operatorNickname\":\"李华\"}");
        ImCloud.sendAs("u1002", Conversation.ConversationType.GROUP, "DG1", rename);
        await(() -> false, 1500);
        // The open chat's title must keep its own group's name.
        assertTrue(shown(chat), shown(chat).contains("吴刚心力衰竭 / "));
        click(chat, R.id.iv_groupdetail);
        Activity detail = next(2000);
        assertEquals("吴刚心力衰竭", ((EditText) detail.findViewById(R.id.group_detail_name)).getText().toString());
    }
}
