/*
 * Checks how patient-sent tip, visit, report and questionnaire messages show up in an ongoing
 * consult chat, and where each card leads when tapped. The messages are pushed into the chat as if
 * the patient sent them. The screen text is then checked in the order they were sent, and each
 * card is tapped to confirm that its parameters reach the next screen.
 */
package com.landatro.doctormrb.services.consult;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.services.consult.DesignMessage.ReportMessage;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.landatro.doctormrb.services.consult.DesignMessage.VisitMessage;
import com.landatro.doctormrb.services.consult.DesignMessage.XieHeFormMessage;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ConsultCardsTest extends ConsultTestSupport {

    /** Tips by type, visit and report cards, questionnaire card, as the patient's messages arrive in the chat. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void patientCardsInTheConsultChat() throws Exception {
        // The tall-screen qualifier keeps the whole run of messages laid out at once, so the
        // visible-text search can reach every card. Index 1 of openChat's result is the chat.
        Activity chat = openChat(openConsult(), "何静   女   54")[1];
        // The assertions below expect five tip lines in send order: type 13's own text, fixed
        // wording for types 12, 32 and 31, and type 702's own text. Type 12's supplied text is
        // dropped, and types 999 and 11 show nothing at all.
        patientSends("pt502", TipsMessage.class, "type", "13", "tips", "医生给您拨打了电话");
        patientSends("pt502", TipsMessage.class, "type", "12", "tips", "ignored");
        patientSends("pt502", TipsMessage.class, "type", "32");
        patientSends("pt502", TipsMessage.class, "type", "31");
        patientSends("pt502", TipsMessage.class, "type", "702", "tips", "患者已补充病情资料");
        patientSends("pt502", TipsMessage.class, "type", "999", "tips", "未知类型提示");
        patientSends("pt502", TipsMessage.class, "type", "11", "tips", "医生已结束订单");
        // A visit card carries its display fields plus an extraParam JSON that is expected to
        // travel unchanged to the screen the card opens.
        patientSends("pt502", VisitMessage.class, "visitTime", "2026-11-02", "visitType", "门诊随访", "visitOffice", "心内科诊室",
                "diagnose", "2型糖尿病", "operateDes", "查看随访", "extraParam", "{\"visitId\":\"V9\"}");
        patientSends("pt502", ReportMessage.class, "reportType", "检验报告", "reportClass", "生化", "reportName", "糖化血红蛋白",
                "extraParam", "{\"reportId\":\"R9\"}");
        patientSends("pt502", XieHeFormMessage.class, "title", "术后随访问卷", "formUrl", "http://forms.example/f1", "formType", "2");
        // The questionnaire is sent last, so waiting for its title means every earlier card has
        // already rendered.
        await(() -> screen(chat).contains("术后随访问卷"), 3000);
        String s = screen(chat);
        // screen joins visible texts with " / ", so each contains checks that the lines are
        // adjacent and in this order, not just present.
        assertTrue(s, s.contains("您拨打了电话 / 本次咨询您已取消 / 本次咨询已完成 / 本次咨询已取消 / 患者已补充病情资料"));
        assertFalse(s, s.contains("未知类型提示") || s.contains("医生已结束订单") || s.contains("ignored"));
        assertTrue(s, s.contains("2026-11-02 / 门诊随访 / 心内科诊室 / 2型糖尿病 / 查看随访") && s.contains("检验报告 / 生化 / 糖化血红蛋白")
                && s.contains("术后随访问卷 / 查看详情"));

        // Each card opens a React Native screen whose text includes its module name and the card's
        // extraParam, which is how the test sees which parameters were passed.
        tap(chat, "查看随访");
        Activity rn = next(3000);
        assertTrue(rn instanceof ReactNativeActivity);
        assertTrue(screen(rn), screen(rn).contains("moduleName: PatientCounseling_MedicalBrowse") && screen(rn).contains("{\"visitId\":\"V9\"}"));
        tap(chat, "糖化血红蛋白");
        rn = next(3000);
        assertTrue(screen(rn), screen(rn).contains("{\"reportId\":\"R9\"}"));
        // The questionnaire card passes its form JSON through the from_message_to_rn preference,
        // not through the screen text, so both are checked.
        tap(chat, "查看详情");
        rn = next(3000);
        assertTrue(screen(rn), screen(rn).contains("moduleName: CheckForm")
                && PreferenceHelper.getInstance().getString("from_message_to_rn").contains("\"formUrl\":\"http://forms.example/f1\""));
    }
}
