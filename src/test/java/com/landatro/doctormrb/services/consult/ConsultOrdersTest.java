/*
 * Exercises a schedule slot's order list together with the chats it opens, against one backend
 * whose order states carry over between the methods. Each test opens the consult screen, then
 * today's slot and one order's chat. It keeps both screens so changes made in the chat or sent by
 * the patient can be checked in the slot underneath. Method names fix the run order, so the header
 * test sees the waiting order before the reply test moves it to ongoing, and the completion test
 * runs last.
 */
package com.landatro.doctormrb.services.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.rongcloud.activity.ConversationActivity;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.landatro.doctormrb.services.consult.consultimage.PreViewPhotoActivity;
import com.landatro.doctormrb.services.consult.docemr.DocEmrActivity;
import com.landatro.doctormrb.services.consult.question.QuestionActivity;
import com.landatro.doctormrb.services.consult.recordemr.RecordEmrActivity;
import com.landatro.doctormrb.services.consult.schedules.ScheduleDetailActivity;
import com.landatro.doctormrb.ui.main.home.activity.AdvertisActivity;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.rong.imkit.RongExtension;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/** Tests share one backend, in name order: the order headers, 刘洋's first reply, then 何静's completion by the patient. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConsultOrdersTest extends ConsultTestSupport {

    /** A slot's orders; the doctor's first message in a waiting order marks it replied on the server. */
    @Test
    public void slotOrdersAndFirstReply() throws Exception {
        // Both screens are kept: the slot stays underneath the chat and is expected to reflect the
        // order's new state without being reopened.
        Activity[] opened = openChat(openConsult(), "刘洋   男   62");
        Activity slot = opened[0], chat = opened[1];
        String s = screen(slot);
        // Slot rows show the patient line, the status and the complaint. The ongoing order's row
        // also carries a surname avatar and a count.
        assertTrue(s, slot instanceof ScheduleDetailActivity && s.contains("刘洋   男   62 / 待回复 / 血压控制不理想，想调整用药")
                && s.contains("何 / 1 / 何静   女   54 / 进行中 / 血糖偏高"));
        assertTrue(screen(chat), chat instanceof ConversationActivity && screen(chat).contains("刘洋,男,62 / 待回复"));

        // Typing into the chat extension's input and tapping the visible send label sends the
        // first doctor message of a waiting order.
        RongExtension input = chat.findViewById(io.rong.callkit.R.id.rc_extension);
        input.getInputEditText().setText("您好，血压现在多少？");
        tap(chat, "发送");
        // The slot below picks up the reply on its own; the wait allows up to 5 s for the server
        // round trip.
        await(() -> screen(slot).contains("刘洋   男   62 / 进行中"), 5000);
        assertTrue(screen(slot), screen(slot).contains("刘洋   男   62 / 进行中"));
        // The chat also stores the order's new status in preferences, and the test checks it as
        // the raw value.
        assertEquals("40", PreferenceHelper.getInstance().getString("consult_order_statue"));
        assertTrue(screen(chat), screen(chat).contains("您好，血压现在多少？"));
    }

    /** The patient completes an ongoing order (tip 23): the open chat ends and the slot lists the order as ended. */
    @Test
    public void tipOfACompletingPatientEndsTheChatAndTheSlotShowsIt() throws Exception {
        Activity[] opened = openChat(openConsult(), "何静   女   54");
        Activity slot = opened[0], chat = opened[1];
        assertTrue(screen(chat), screen(chat).contains("何静,女,54 / 进行中  剩余"));
        // The backend is told the order is complete before the tip arrives, so when tip type 23
        // makes the chat and the slot reload, both read the ended state.
        backendCall("/consult/drconfig/updateorderstatus", "{\"consultBillId\":\"C1002\"}");
        patientSends("pt502", TipsMessage.class, "type", "23");
        // Both conditions are awaited together because the chat and the slot refresh
        // independently.
        await(() -> screen(chat).contains("咨询已结束") && screen(slot).contains("何静   女   54 / 已完成"), 5000);
        assertTrue(screen(chat), screen(chat).contains("何静,女,54 / 咨询已结束"));
        assertEquals(View.GONE, chat.findViewById(R.id.sing_iv_more).getVisibility());
        assertTrue(screen(slot), screen(slot).contains("何静   女   54 / 已完成"));
    }

    /** The order header, questionnaires, attachment images, records, reports (an order with documents). */
    @Test
    public void orderHeaderOpensItsLists() throws Exception {
        Activity consult = openConsult();
        Activity chat = openChat(consult, "刘洋   男   62")[1];
        // The header loads after the chat opens, so the test waits for it before tapping its
        // detail label.
        awaitOrderHeader(chat);
        // Tapping the detail label expands the header. The collapse label then heads the expanded
        // block, followed by the visit type, the complaint and the document counts.
        tap(chat, "咨询单详情");
        String s = screen(chat);
        assertTrue(s, s.contains("收起 / 复诊  用药咨询 / 血压控制不理想，想调整用药 / 图片:1 / 问卷:1 / 病历:1"));

        // Each count label opens its own list screen: images in a preview counting position of
        // total, questionnaires in a list whose item opens a web page.
        tap(chat, "图片:1");
        Activity images = next(3000);
        assertTrue(screen(images), images instanceof PreViewPhotoActivity && screen(images).contains("1/1"));

        tap(chat, "问卷:1");
        Activity questions = next(3000);
        assertTrue(screen(questions), questions instanceof QuestionActivity && screen(questions).contains("问卷 / 血压自评问卷"));
        tap(questions, "血压自评问卷");
        Activity page = next(3000);
        assertTrue(screen(page), page instanceof AdvertisActivity && screen(page).contains("血压自评问卷"));

        // A record row opens the React Native medical browse module. The selected record reaches
        // it through the lookReportAndVisitParmas preference, checked here for the diagnosis.
        tap(chat, "病历:1");
        Activity records = next(3000);
        s = screen(records);
        assertTrue(s, records instanceof RecordEmrActivity && s.contains("门诊") && s.contains("高血压3级") && s.contains("张明/心内科/示范市第一人民医院"));
        tap(records, "高血压3级");
        Activity rn = next(3000);
        assertTrue(screen(rn), rn instanceof ReactNativeActivity && screen(rn).contains("moduleName: PatientCounseling_MedicalBrowse")
                && PreferenceHelper.getInstance().getString("lookReportAndVisitParmas").contains("\"diagnosis\":\"高血压3级\""));

        // A second order's chat is reached through the same consult screen, which openChat taps
        // into today's slot again.
        chat = openChat(consult, "何静   女   54")[1];
        awaitOrderHeader(chat);
        tap(chat, "咨询单详情");
        assertTrue(screen(chat), screen(chat).contains("报告解读 / 血糖偏高 / 报告:1"));
        tap(chat, "报告:1");
        Activity reports = next(3000);
        s = screen(reports);
        // The report date is matched by pattern: a four-digit year, then a two-digit month and
        // day, separated by dots.
        assertTrue(s, reports instanceof DocEmrActivity && s.matches(".*报告 / 血常规 / \\d{4}\\.\\d{2}\\.\\d{2}.*"));
        tap(reports, "血常规");
        rn = next(3000);
        assertTrue(screen(rn), rn instanceof ReactNativeActivity
                && PreferenceHelper.getInstance().getString("lookReportAndVisitParmas").contains("\"reportName\":\"血常规\""));
    }
}
