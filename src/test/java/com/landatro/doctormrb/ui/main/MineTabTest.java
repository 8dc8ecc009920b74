/*
 * Exercises the 我的 tab after sign-in. It covers the profile text and how it follows the React
 * Native profile page, the manual version check, the Wi-Fi-only download switch, the rows that
 * open React Native modules, and logout. mineTab signs in the first seed doctor and switches tabs.
 * Each test then clicks by view id and reads the result from screen text, toasts, preferences and
 * drawables. For logout it also makes a direct HTTP call to the backend.
 */
package com.landatro.doctormrb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.facebook.react.ReactApplication;
import com.landatro.doctormrb.beizhong.R;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The mine tab: profile, version check, Wi-Fi setting, RN links and logout. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends MainTestSupport {

    /**
     * Every test starts from this helper, so each one signs in again and sees the 我的 page of the
     * first seed doctor.
     */
    private static Activity mineTab() throws Exception {
        Activity home = signIn("13800000001");
        tab(home, "我的");
        return home;
    }

    @Test
    public void profileShowsDoctorHospitalVersionAndFollowsAHospitalChange() throws Exception {
        Activity home = mineTab();
        assertTrue(screen(home), screen(home).contains("张明 / 示范市第一人民医院 / 个人资料"));
        // The app shows 4.7.4 and the seed server offers the same version, which is why the manual
        // check below reports the app as current; UpdateOfferTest raises the server side to get an
        // offer.
        assertTrue(screen(home), screen(home).contains("检查更新 / 4.7.4"));
        // the RN profile page edits the hospital and hands it back; the header follows it
        click(home, R.id.tv_per_mater);
        // Opening the profile page starts React Native, so a current React context exists for the
        // native call that follows.
        start(started());
        ((ReactApplication) app()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .invokeNativeMethod("MocireApp", "operateNative", "modifyHosBack",
                        "{\"hospitalName\":\"示范县中医院\",\"hospitalNo\":\"400000001\",\"emrVerify\":\"1\",\"hisVerify\":\"1\"}");
        // The hospital change is applied after the call returns, so the short wait lets the header
        // text update before it is read.
        await(() -> null, 300);
        assertTrue(screen(home), screen(home).contains("张明 / 示范县中医院 / 个人资料"));
    }

    @Test
    public void manualVersionCheckSaysTheAppIsCurrent() throws Exception {
        Activity home = mineTab();
        click(home, R.id.tv_mine_edition);
        // The wait returns the latest toast text once it is there, or gives up after 3 s; the
        // check expects the up-to-date message.
        assertEquals("已是最新版本！", await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), 3000));
    }

    @Test
    public void wifiOnlyDownloadSettingToggles() throws Exception {
        Activity home = mineTab();
        click(home, R.id.tv_mine_network);
        Activity net = next(2000);
        assertEquals("NetConfig: 返回 / 网络设置 / 仅WLAN下载更新", screen(net));
        // The first click turns the setting on and stores it under "surecheckwlan".
        click(net, R.id.sureCheckWlan);
        assertTrue(PreferenceHelper.getInstance().getBoolean("surecheckwlan"));
        ImageView icon = net.findViewById(R.id.sureCheckWlan);
        // getCreatedFromResId reveals which drawable the icon was built from: wlan_on after the
        // first click, wlan_off after the second.
        assertEquals(R.drawable.wlan_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(net, R.id.sureCheckWlan);
        assertEquals(R.drawable.wlan_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(net, R.id.ll_back);
        assertTrue(net.isFinishing());
    }

    @Test
    public void rowsOpenTheirRnPages() throws Exception {
        Activity home = mineTab();
        // rows and modules are parallel arrays: the row at index i must open module i; the last
        // two rows both open ServiceAgreement.
        int[] rows = {R.id.tv_mine_number, R.id.tv_per_mater, R.id.tv_mine_pwsd, R.id.tv_mine_login,
                R.id.tv_mine_feedback, R.id.tv_private_policy, R.id.tv_service_agree, R.id.tv_mine_contact};
        String[] modules = {"AboutAccount", "MyInfo", "ModifyPsw", "MyDefaultLogin", "MyFeedBack", "PrivacyPolicy",
                "ServiceAgreement", "ServiceAgreement"};
        for (int i = 0; i < rows.length; i++) {
            // Clearing moduleName before each click keeps the previous row's value from satisfying
            // this row's check.
            PreferenceHelper.getInstance().putString("moduleName", "");
            click(home, rows[i]);
            // started() also takes the intent off the queue, so the next row's check sees only its
            // own intent.
            assertTrue(started().getComponent().getClassName().endsWith("ReactNativeActivity"));
            assertEquals(modules[i], pref("moduleName"));
        }
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() throws Exception {
        Activity home = mineTab();
        // The ticket is saved before logout so the backend can be asked about it afterwards.
        String ticket = pref("ticket");
        click(home, R.id.tv_mine_out_login);
        dialogButton("退出");
        // Confirming 退出 finishes home and opens the login screen, with is_login set back to "0".
        Activity login = next(5000);
        assertTrue(screen(login), screen(login).startsWith("LoginActivity"));
        assertEquals("0", pref("is_login"));
        assertTrue(home.isFinishing());
        // the backend now refuses the old ticket as signed out
        HttpURLConnection call = (HttpURLConnection) new URL(backend.baseUrl() + "/doctoruser/user/ticketlogin").openConnection();
        call.setDoOutput(true);
        call.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = call.getOutputStream()) {
            // The body carries the old ticket and an empty bizContent object, written as UTF-8
            // JSON.
            out.write(("{\"ticket\":\"" + ticket + "\",\"bizContent\":\"{}\"}").getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes the Scanner return the whole response as one token.
        String answer = new Scanner(call.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // errCode "43" is the answer the test expects once the ticket has been signed out.
        assertEquals("43", JSON.parseObject(answer).getString("errCode"));
    }
}
