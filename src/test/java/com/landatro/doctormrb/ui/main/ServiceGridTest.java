/*
 * Checks the home service grid and the screens its tiles open after sign-in. These are web pages,
 * React Native modules, piece consult, ward rounds, case discussion, the consult pages and the CA
 * certificate step. Tiles are tapped through service() from MainTestSupport. Each requested intent
 * is read with started() and reduced by opened() to a bare class name, and side effects are read
 * back from preferences. The last test signs in the second seed doctor to reach the permission tip
 * page.
 */
package com.landatro.doctormrb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.beizhong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home service grid and the services it opens. */
@RunWith(RobolectricTestRunner.class)
public class ServiceGridTest extends MainTestSupport {

    /** The list row that shows text. */
    private static View row(View list, String text) {
        // row() climbs from the view that shows the text until its parent is the list itself, so
        // the whole list row is clicked; the text must be on screen inside the list, or find
        // returns null and the loop fails.
        View view = find(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String opened(Intent intent) {
        // The greedy regex removes everything up to the last dot, so "com.x.ui.AdvertisActivity"
        // becomes "AdvertisActivity".
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void gridOpensWebPagesRnModulesAndPieceConsult() throws Exception {
        Activity home = signIn("13800000001");
        String screen = screen(home);
        // the hospital's nine services, highest sort first (the horizontal pager fills columns)
        assertTrue(screen, screen.contains("查房 / 计件咨询 / 病例讨论 / 危急值 / 健康咨询 / 医学知识 / 快速咨询 / 就医指南 / 网络复诊"));
        // A web tile opens AdvertisActivity with its page address in the "targeturl" extra.
        service(home, "就医指南");
        Intent page = started();
        assertEquals("AdvertisActivity", opened(page));
        assertEquals(backend.baseUrl() + "/static/guide.html", page.getStringExtra("targeturl"));
        // React Native tiles write the module name to preferences before ReactNativeActivity is
        // requested.
        service(home, "医学知识");
        assertEquals("ReactNativeActivity", opened(started()));
        assertEquals("KnowledgeMedical", pref("moduleName"));
        service(home, "危急值");
        assertEquals("ReactNativeActivity", opened(started()));
        assertEquals("CricitalVlue", pref("moduleName"));
        service(home, "计件咨询");
        assertEquals("PieceConsultActivity", opened(started()));
        // The piece-consult tile also records its module under "servemodule".
        assertEquals("servemodule_fragmentconsult", pref("servemodule"));
    }

    @Test
    public void wardRoundsPickDeptAndWardAndKeepConfidentialPatientsClosed() throws Exception {
        Activity home = signIn("13800000001");
        service(home, "查房");
        Activity round = next(3000);
        await(() -> null, 1000);
        // The round screen opens on the default department and ward with the first bed already
        // listed.
        assertTrue(screen(round), screen(round).startsWith("DoctorRoundActivity: 查房 / 搜索 / 心内科5 / 心内一病区 / 01 / 刘洋  男  62"));
        RecyclerView patients = round.findViewById(R.id.rcy_out_view);
        // Scrolling to position 2 lays out the third row so the masked name can be found.
        patients.scrollToPosition(2);
        await(() -> null, 300);
        // The twelve asterisks are shown in place of the confidential patient's name.
        assertNotNull(find(patients, "************"));
        // bed 03 is a confidential patient of another doctor: the name is masked and the record stays shut
        row(patients, "03").performClick();
        assertEquals("该患者是保密病人，您暂时没有权限查看患者信息", toast());

        // The department picker is used first; picking a department opens the ward picker for it.
        click(round, R.id.tv_patient_ward);
        await(() -> null, 1000);
        row(round.findViewById(R.id.rcv_ward), "普外科(1)").performClick();
        await(() -> null, 1000);
        row(round.findViewById(R.id.rcv_code), "普外病区").performClick();
        await(() -> null, 1000);
        // After both picks the list shows the chosen department, ward and its first bed.
        assertTrue(screen(round), screen(round).contains("普外科1 / 普外病区 / 21 / 钱芳  女  33 / 急性阑尾炎"));
        // the ward picker now lists the picked department's wards, not the default one's
        click(round, R.id.tv_patient_code);
        await(() -> null, 1000);
        // Reopening the ward picker must list only the chosen department's ward and not the
        // default department's ward.
        assertNotNull(find(round.findViewById(R.id.rcv_code), "普外病区"));
        assertNull(find(round.findViewById(R.id.rcv_code), "心内一病区"));
        // A second click on the same field closes the picker again.
        click(round, R.id.tv_patient_code);

        ((ViewGroup) patients).getChildAt(0).performClick();
        // Tapping the first patient opens the InHospital module, with the patient passed as JSON
        // in "InHospital_Params".
        assertEquals("ReactNativeActivity", opened(started()));
        assertEquals("InHospital", pref("moduleName"));
        assertTrue(pref("InHospital_Params").contains("\"name\":\"钱芳\""));
        // Calling the idle scroll state by hand triggers the load-more check; with no further page
        // the toast says so.
        patients.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("已是最后一页", toast());
    }

    @Test
    public void caseDiscussionConnectsTheImAndOpensTheGroups() throws Exception {
        Activity home = signIn("13800000001");
        service(home, "病例讨论");
        Activity groups = start(started());
        await(() -> null, 1500);
        // Opening case discussion stores "1" under "rong_dis_bind" and records its module before
        // the group list is shown.
        assertEquals("1", pref("rong_dis_bind"));
        assertEquals("servemodule_case_disscuss", pref("servemodule"));
        assertTrue(screen(groups), screen(groups).startsWith("CaseDiscussionActivity: 返回 / 病例讨论 / 我创建的 / 我加入的"));
    }

    @Test
    public void consultAndRapidConsultOpenOnceTheDoctorIsPermitted() throws Exception {
        Activity home = signIn("13800000001");
        service(home, "健康咨询");
        Activity consult = next(5000);
        // The consult tile stores its service code "10011" before opening the consult screen.
        assertEquals("10011", pref("HealthServiceCode"));
        assertTrue(screen(consult), screen(consult).startsWith("ConsultActivity: 返回 / 健康咨询"));
        service(home, "快速咨询");
        Activity rapid = next(5000);
        // Rapid consult opens with exactly two choices, adult and child.
        assertEquals("RapidConsultActivity: 返回 / 快速咨询 / 成人咨询 / 儿童咨询", screen(rapid));
    }

    @Test
    public void netRevisitFirstDownloadsTheCaCertificate() throws Exception {
        Activity home = signIn("13800000001");
        service(home, "网络复诊");
        // the hospital signs with CA and the doctor has no certificate yet: an activation code is fetched
        // and the CA component opens to download one
        Intent ca = started();
        assertEquals("SignetCossApiActivity", opened(ca));
        // The CA intent carries request code 1005 and an activation code fetched from the backend.
        assertEquals(1005, ca.getIntExtra("BUNDLE_KEY_REQ_CODE", 0));
        // The activation code must be exactly twelve lowercase hexadecimal characters.
        assertTrue(ca.getStringExtra("BUNDLE_KEY_ACTIVE_CODE").matches("[0-9a-f]{12}"));
        start(ca); // closed after the test, which frees the CA component
    }

    @Test
    public void serviceTheDoctorMayNotUseShowsTheTipPage() throws Exception {
        Activity home = signIn("13800000002");
        service(home, "快速咨询");
        Activity tip = next(5000);
        // The tip page receives "2" in its "code" extra and tells the doctor that the service is
        // unavailable.
        assertEquals("2", tip.getIntent().getStringExtra("code"));
        assertTrue(screen(tip), screen(tip).contains("开通快速健康咨询 / 您暂时无法使用快速健康咨询服务"));
    }
}
