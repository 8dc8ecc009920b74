package com.landatro.doctormrb.services.netrevisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import standin.im.ImCloud;

/** The re-visit order in the patient's chat: its header, the order menu, the history and the cards the patient gets. */
@RunWith(RobolectricTestRunner.class)
public class NetRevisitChatTest extends ServicesTestSupport {

    static Activity chat(Activity list, String patient) throws Exception {
        tap(list, patient);
        Activity chat = next(5000);
        assertTrue(chat instanceof ConversationActivity);
        return chat;
    }

    static void openMenu(Activity chat) {
        chat.findViewById(R.id.sing_iv_more).performClick();
        idle();
    }

    @Test
    public void headerNoShowAndHistoryOfAWaitingPatient() throws Exception {
        Activity list = openService("网络复诊");
        Activity chat = chat(list, "刘洋  男  62");
        tap(chat, "预约单详情");
        assertTrue(screen(chat), screen(chat).contains("#在线复诊 #病情描述 / 高血压复诊开药 / 过敏史: 青霉素 / 病历:1"));

        openMenu(chat);
        assertEquals(Arrays.asList("取消接诊", "用户爽约", "历史问诊记录"), menu());
        pick("用户爽约");
        assertTrue(screen(chat).contains("您确定该用户已爽约（未能在预约时间内完成就诊）"));
        tapDialog("确定");
        await(() -> screen(chat).contains("用户爽约"), 3000);

        openMenu(chat);
        pick("历史问诊记录");
        Activity history = next(5000);
        assertTrue(history instanceof HistoryListActivity);
        await(() -> screen(history).contains("预约就诊时段"), 3000);
        String rows = screen(history);
        assertTrue(rows, rows.contains("预约就诊时段：") && rows.contains("已完成") && !rows.contains("待就诊"));
        tap(history, "刘洋  男  62");
        assertTrue(next(5000) instanceof ConversationActivity);

        history.finish();
        back(chat, list);
        assertFalse(screen(list), screen(list).contains("刘洋"));
    }

    @Test
    public void visitMenuRemindsTheNextPatientCompletesAndCancels() throws Exception {
        Activity list = openService("网络复诊");
        Activity chat = chat(list, "黄梅  女  69");
        openMenu(chat);
        assertEquals(Arrays.asList("取消接诊", "完成就诊", "提醒下一患者就诊", "历史问诊记录"), menu());
        pick("提醒下一患者就诊");
        assertTrue(screen(chat).contains("当前就诊即将结束，提醒下一位用户做好准备？"));
        tapDialog("确定");
        await(() -> null, 2000);
        openMenu(chat);
        pick("完成就诊");
        await(() -> screen(chat).contains("本次就诊已完成，请检查处方单和病历是否提交"), 3000);
        assertFalse(screen(chat), screen(chat).contains("已就诊："));
        back(chat, list);
        assertFalse(screen(list).contains("黄梅"));
        // the next patient in line was reminded
        assertTrue(screen(list), screen(list).contains("再次提醒"));

        Activity cancel = chat(list, "何静  女  54");
        openMenu(cancel);
        pick("取消接诊");
        tapDialog("患者原因");
        tapDialog("确定");
        await(() -> null, 2000);
        back(cancel, list);
        assertFalse(screen(list).contains("何静"));
        tap(list, "已结束");
        await(() -> screen(list).contains("黄梅"), 3000);
        assertTrue(screen(list), screen(list).contains("黄梅  女  69 / 已完成") && screen(list).contains("何静  女  54 / 已取消"));
    }

    static void receive(MessageContent card) throws Exception {
        ImCloud.sendAs("pt501", Conversation.ConversationType.PRIVATE, "u1001", card);
        await(() -> null, 1000);
    }

    static byte[] card(String content) {
        return ("{\"content\":" + JSON.toJSONString(content) + "}").getBytes(StandardCharsets.UTF_8);
    }

    static String openCard(Activity chat, String button) throws Exception {
        tap(chat, button);
        assertTrue(next(5000) instanceof ReactNativeActivity);
        return PreferenceHelper.getInstance().getString("moduleName");
    }

    @Test
    public void cardsThePatientGetsOpenTheirPages() throws Exception {
        Activity list = openService("网络复诊");
        tap(list, "已结束");
        await(() -> screen(list).contains("已完成"), 3000);
        Activity chat = chat(list, "刘洋  男  62");

        receive(new PrescribeMessage(card("{\"recipeOrderId\":\"RX1\",\"presDiagnosis\":\"高血压3级伴心衰\",\"drugType\":\"西药\","
                + "\"drugName1\":\"硝苯地平控释片\",\"drugUsage1\":\"口服 每日一次\",\"drugName2\":\"\"}")));
        assertTrue(screen(chat), screen(chat).contains("临床诊断：高血压3级伴... / 西药 / 硝苯地平控释片 / 口服 每日一次 / 查看处方"));
        assertEquals("premedicinedetail", openCard(chat, "查看处方"));
        assertEquals("RX1", PreferenceHelper.getInstance().getString("recipeOrderId"));

        receive(new WMedicalReMsg(card("{\"diagnosis\":\"高血压3级\",\"type\":\"门诊病历\",\"suggest\":\"低盐饮食\",\"medicalRecordId\":\"MR1\",\"btnTitle\":\"\"}")));
        assertTrue(screen(chat), screen(chat).contains("高血压3级 / 门诊病历 / 低盐饮食 / 查看详情"));
        assertEquals("CreatMedicineRecord", openCard(chat, "查看详情"));
        assertEquals("MR1", PreferenceHelper.getInstance().getString("medicalRecordId"));

        receive(new SurveyReportMessage(card("{\"orderId\":\"EX1\",\"status\":\"1\",\"examTitle\":\"检查申请单\","
                + "\"examParm\":\"心电图、心脏彩超、动态血压、血脂四项、肝功能\",\"statusName\":\"待缴费\"}")));
        assertTrue(screen(chat), screen(chat).contains("检查申请单 / 心电图、心脏彩超、动态血压、血脂四项... / 待缴费"));
        assertEquals("CreatSuveryRecord", openCard(chat, "检查申请单"));
        assertEquals("EX1", PreferenceHelper.getInstance().getString("suvery_orderid"));
    }
}
