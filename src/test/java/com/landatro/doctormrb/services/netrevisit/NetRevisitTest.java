package com.landatro.doctormrb.services.netrevisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.rongcloud.activity.ConversationActivity;
import com.landatro.doctormrb.services.ServicesTestSupport;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.PrescribeMessage;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.SurveyReportMessage;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.WMedicalReMsg;
import com.landatro.doctormrb.services.netrevisit.history.HistoryListActivity;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallAcceptMessage;
import io.rong.calllib.message.CallHangupMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import standin.im.ImCloud;

/** Tests share one backend, in order: 刘洋's visit starts and has video calls, 黄梅's ends, 刘洋's is cancelled, 何静 misses hers. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NetRevisitTest extends ServicesTestSupport {

    /**
     * Finds the visible TextView whose trimmed text equals the label, climbs ancestors up to the
     * one with id main_body and returns that view's parent, so the result's text covers the whole
     * row, its buttons included. The label must sit inside a main_body view: otherwise the climb
     * reaches a parent that is not a View and the cast throws.
     */
    static View row(Activity list, String patient) {
        View v = find(list.getWindow().getDecorView(), patient);
        while (v.getId() != R.id.main_body) v = (View) v.getParent();
        return (View) v.getParent();
    }

    /**
     * Taps the row label and requires the next started activity to be the conversation screen; any
     * other screen fails the assertion.
     */
    static Activity chat(Activity list, String patient) throws Exception {
        tap(list, patient);
        Activity chat = next(5000);
        assertTrue(chat instanceof ConversationActivity);
        return chat;
    }

    /**
     * Opens the chat's overflow menu and idles the main looper so the popup exists before the item
     * is picked by its text.
     */
    static void menu(Activity chat, String item) {
        chat.findViewById(R.id.sing_iv_more).performClick();
        idle();
        pick(item);
    }

    @Test
    public void a_waitingListRemindsOpensTheChatAndTheFirstReplyStartsTheVisit() throws Exception {
        Activity list = openService("网络复诊", "何静");
        // At the seed state one patient is already in a visit while the other two wait.
        assertTrue(text(row(list, "黄梅  女  69")).contains("就诊中"));
        String liu = text(row(list, "刘洋  男  62")), he = text(row(list, "何静  女  54"));
        // Row text joins the row's texts with ' / '. The time part accepts any run of digits,
        // dashes, spaces and colons that ends in HH:mm, so '09:30' alone matches as well as one
        // preceded by a date. The second waiting patient has checked in, and her last message
        // shows as [图片].
        assertTrue(liu, liu.matches("刘洋  男  62 / 待就诊 / [-\\d :]*\\d\\d:\\d\\d / 医生您好 / 提醒就诊"));
        assertTrue(he, he.matches(".*已报到 / [-\\d :]*\\d\\d:\\d\\d / \\[图片] / 提醒就诊"));

        // The remind button opens a two-item menu; picking the reminder must both toast success
        // and relabel the button to 再次提醒.
        row(list, "刘洋  男  62").findViewById(R.id.remine_visit).performClick();
        assertEquals(Arrays.asList("提醒就诊", "取消"), menu());
        pick("提醒就诊");
        until(() -> "提醒成功！".equals(ShadowToast.getTextOfLatestToast()) && text(row(list, "刘洋  男  62")).endsWith("再次提醒"));

        Activity chat = chat(list, "刘洋  男  62");
        // The chat header shows name, sex and age separated by commas, then the visit card number.
        assertTrue(screen(chat), screen(chat).contains("刘洋,男,62\n就诊卡号：JZ0001"));
        send(chat, "请稍等");
        // The doctor's first reply starts the visit, which adds the elapsed-time label 已就诊：.
        until(() -> screen(chat).contains("请稍等") && screen(chat).contains("已就诊："));
        back(chat, list);
        // Once the visit runs, the row shows 就诊中 and loses both reminder labels, since the check
        // is on the shared substring 提醒.
        until(() -> text(row(list, "刘洋  男  62")).contains("就诊中") && !text(row(list, "刘洋  男  62")).contains("提醒"));

        // a patient outside the list writes: pull-to-refresh shows the red point
        ImCloud.sendAs("pt599", Conversation.ConversationType.PRIVATE, "u1001", TextMessage.obtain("医生在吗"));
        pull(list.findViewById(R.id.schedules));
        until(() -> list.findViewById(R.id.red_point).getVisibility() == View.VISIBLE);
    }

    /** A card from the patient; returns the RN page its button opens. */
    static String card(Activity chat, MessageContent card, String shown, String button) throws Exception {
        // Sends the card as a private message from pt501, the patient whose chat is open, to
        // u1001, then waits for its rendered text before tapping the named button.
        ImCloud.sendAs("pt501", Conversation.ConversationType.PRIVATE, "u1001", card);
        until(() -> screen(chat).contains(shown));
        tap(chat, button);
        assertTrue(next(5000) instanceof ReactNativeActivity);
        // The page name is read back from the moduleName preference, so it reflects the page
        // stored last.
        return PreferenceHelper.getInstance().getString("moduleName");
    }

    /**
     * Wraps a JSON text as a string value, so {"a":1} becomes {"content":"{\"a\":1}"}, encoded as
     * UTF-8 bytes for the card constructors.
     */
    static byte[] json(String content) {
        return ("{\"content\":" + JSON.toJSONString(content) + "}").getBytes(StandardCharsets.UTF_8);
    }

    /** A video call from the visit's chat goes out, the patient answers and hangs up; a second call is refused. */
    @Test
    public void b0_videoCallsReachTheVisit() throws Exception {
        Activity list = openService("网络复诊", "何静");
        Activity chat = chat(list, "刘洋  男  62");
        Activity call = videoCall(chat);
        // Each outgoing call raises the order's videoNum, and while ringing the call screen names
        // the patient's id.
        until(() -> "1".equals(furthOrder("videoNum")) && screen(call).contains("视频通话 pt501 正在呼叫…"));
        // The patient's accept signal arrives through ImCloud; the backend must then record
        // videoConnected as true.
        ImCloud.sendAs("pt501", Conversation.ConversationType.PRIVATE, "u1001", new CallAcceptMessage("{}".getBytes(StandardCharsets.UTF_8)));
        until(() -> "true".equals(furthOrder("videoConnected")) && screen(call).contains("通话中"));
        ImCloud.sendAs("pt501", Conversation.ConversationType.PRIVATE, "u1001", new CallHangupMessage("", RongCallCommon.CallDisconnectedReason.HANGUP));
        // A normal hangup closes the call screen and leaves the hint to finish the visit from the
        // chat.
        until(() -> call.isFinishing() && screen(chat).contains("如诊疗已完成，请于右上角操作完成就诊"));

        Activity refused = videoCall(chat);
        until(() -> "2".equals(furthOrder("videoNum")));
        // A refused second call sets videoConnected back to false, and neither call signal may
        // show as an unsupported message.
        ImCloud.sendAs("pt501", Conversation.ConversationType.PRIVATE, "u1001", new CallHangupMessage("", RongCallCommon.CallDisconnectedReason.REJECT));
        until(() -> refused.isFinishing() && "false".equals(furthOrder("videoConnected")));
        assertFalse(screen(chat), screen(chat).contains("[当前版本不支持此消息]"));
        back(chat, list);
        // Reopening the chat reloads its history; the hint must still be there, and no stored call
        // signal may render as unsupported.
        Activity again = chat(list, "刘洋  男  62");
        until(() -> screen(again).contains("如诊疗已完成，请于右上角操作完成就诊"));
        assertFalse(screen(again), screen(again).contains("[当前版本不支持此消息]"));
    }

    /**
     * Opens the extension panel with + only when the 视频通话 entry is not already visible, then taps
     * the entry and returns the next activity, the call screen.
     */
    static Activity videoCall(Activity chat) throws Exception {
        if (find(chat.getWindow().getDecorView(), "视频通话") == null) tap(chat, "+");
        tap(chat, "视频通话");
        return next(5000);
    }

    /**
     * Posts the order id N4001 and returns data.<field> as a string. fastjson's getString gives
     * null for a missing field, which the callers' "1".equals(...) style checks treat as not yet.
     */
    static String furthOrder(String field) throws Exception {
        String reply = backendCall("/furthconsult/furthconsult/getfurthconsultordermsg", "{\"furthConsultOrderId\":\"N4001\"}");
        return JSON.parseObject(reply).getJSONObject("data").getString(field);
    }

    @Test
    public void b_cardsThePatientGetsOpenTheirPages() throws Exception {
        Activity list = openService("网络复诊", "何静");
        // The ended tab is visited first; the visit's chat is then opened from its label, which is
        // still visible.
        tap(list, "已结束");
        until(() -> screen(list).contains("已完成"));
        Activity chat = chat(list, "刘洋  男  62");
        // The prescription card cuts the eight-character diagnosis to its first six characters
        // plus '...'. Its button opens premedicinedetail and stores recipeOrderId.
        assertEquals("premedicinedetail", card(chat, new PrescribeMessage(json("{\"recipeOrderId\":\"RX1\",\"presDiagnosis\":\"高血压3级伴心衰\",\"drugType\":\"西药\",\"drugName1\":\"硝苯地平\",\"drugUsage1\":\"口服\"}")),
                "临床诊断：高血压3级伴... / 西药 / 硝苯地平 / 口服 / 查看处方", "查看处方"));
        assertEquals("RX1", PreferenceHelper.getInstance().getString("recipeOrderId"));
        assertEquals("CreatMedicineRecord", card(chat, new WMedicalReMsg(json("{\"diagnosis\":\"高血压\",\"type\":\"门诊病历\",\"suggest\":\"低盐\",\"medicalRecordId\":\"MR1\"}")),
                "高血压 / 门诊病历 / 低盐 / 查看详情", "查看详情"));
        assertEquals("MR1", PreferenceHelper.getInstance().getString("medicalRecordId"));
        // The request card keeps the first 18 characters of its items, up to 血脂四项, then '...'. Its
        // title is the button, and the order id goes to suvery_orderid.
        assertEquals("CreatSuveryRecord", card(chat, new SurveyReportMessage(json("{\"orderId\":\"EX1\",\"examTitle\":\"检查申请单\",\"examParm\":\"心电图、心脏彩超、动态血压、血脂四项、肝功能\",\"statusName\":\"待缴费\"}")),
                "检查申请单 / 心电图、心脏彩超、动态血压、血脂四项... / 待缴费", "检查申请单"));
        assertEquals("EX1", PreferenceHelper.getInstance().getString("suvery_orderid"));
        // a record without its diagnosis and a request without its items still show
        ImCloud.sendAs("pt501", Conversation.ConversationType.PRIVATE, "u1001", new WMedicalReMsg(json("{\"type\":\"复诊病历\",\"suggest\":\"少盐\",\"medicalRecordId\":\"MR2\"}")));
        ImCloud.sendAs("pt501", Conversation.ConversationType.PRIVATE, "u1001", new SurveyReportMessage(json("{\"orderId\":\"EX2\",\"examTitle\":\"检验申请单\",\"statusName\":\"已缴费\"}")));
        // Only the texts that remain are checked: the record shows type and advice, the request
        // only its title.
        until(() -> screen(chat).contains("复诊病历 / 少盐") && screen(chat).contains("检验申请单"));
    }

    @Test
    public void c_visitMenuRemindsTheNextPatientCompletesAndCancels() throws Exception {
        Activity list = openService("网络复诊", "何静");
        Activity chat = chat(list, "黄梅  女  69");
        // Elapsed time starts at 00 minutes, which shows the visit is running.
        until(() -> screen(chat).contains("已就诊：00:"));
        chat.findViewById(R.id.sing_iv_more).performClick();
        // A running visit offers four items, unlike the three of a waiting one in test d.
        assertEquals(Arrays.asList("取消接诊", "完成就诊", "提醒下一患者就诊", "历史问诊记录"), menu());
        pick("提醒下一患者就诊");
        assertTrue(screen(chat).contains("当前就诊即将结束，提醒下一位用户做好准备？"));
        tapDialog("确定");
        // A supplier that only returns null makes await use its whole timeout, here 2000 ms,
        // giving the reminder request time to finish.
        await(() -> null, 2000);
        menu(chat, "完成就诊");
        // Completing the visit shows the reminder to check prescription and record, and removes
        // the elapsed-time label.
        until(() -> screen(chat).contains("本次就诊已完成，请检查处方单和病历是否提交") && !screen(chat).contains("已就诊："));
        back(chat, list);
        // The completed patient leaves the waiting list, and the remaining patient's row reads
        // 再次提醒 because of the earlier reminder to the next patient.
        until(() -> !screen(list).contains("黄梅") && text(row(list, "何静  女  54")).endsWith("再次提醒"));

        Activity cancel = chat(list, "刘洋  男  62");
        // Cancelling needs a reason and a confirmation, picked in two successive dialogs.
        menu(cancel, "取消接诊");
        tapDialog("患者原因");
        tapDialog("确定");
        await(() -> null, 2000);
        back(cancel, list);
        until(() -> !screen(list).contains("刘洋"));
        tap(list, "已结束");
        // The ended tab now lists the completed and the cancelled visit, but not the patient still
        // waiting.
        until(() -> screen(list).contains("黄梅  女  69 / 已完成") && screen(list).contains("刘洋  男  62 / 已取消") && !screen(list).contains("何静"));
    }

    @Test
    public void d_headerNoShowAndHistoryOfAWaitingPatient() throws Exception {
        Activity list = openService("网络复诊", "何静");
        Activity chat = chat(list, "何静  女  54");
        // The order header must be loaded before its details link can be tapped.
        awaitOrderHeader(chat);
        tap(chat, "预约单详情");
        // The details show the description and allergy, and no 病历: line.
        until(() -> screen(chat).contains("#在线复诊 #病情描述 / 糖尿病复诊 / 过敏史: 无") && !screen(chat).contains("病历:"));
        chat.findViewById(R.id.sing_iv_more).performClick();
        // A patient whose visit has not started gets the no-show item in place of completing or
        // reminding.
        assertEquals(Arrays.asList("取消接诊", "用户爽约", "历史问诊记录"), menu());
        pick("用户爽约");
        assertTrue(screen(chat).contains("您确定该用户已爽约（未能在预约时间内完成就诊）"));
        tapDialog("确定");
        until(() -> screen(chat).contains("用户爽约"));

        menu(chat, "历史问诊记录");
        Activity history = next(5000);
        assertTrue(history instanceof HistoryListActivity);
        // The history list shows the no-show state and the booked time slot.
        until(() -> screen(history).contains("何静  女  54 / 爽约") && screen(history).contains("预约就诊时段："));
        tap(history, "何静  女  54");
        assertTrue(next(5000) instanceof ConversationActivity);
        history.finish();
        back(chat, list);
        // The no-show removes the patient from the waiting list.
        until(() -> !screen(list).contains("何静"));
    }
}
