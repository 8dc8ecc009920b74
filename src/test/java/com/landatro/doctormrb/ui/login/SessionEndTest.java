package com.landatro.doctormrb.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A session the backend ended brings the expired dialog and leads back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionEndTest extends SignInSupport {

    @Test
    public void endedSessionShowsTheExpiredDialogAndReturnsToLogin() throws Exception {
        // "43": the ticket is signed out on the backend, then the out-patient tab is opened
        Activity home = signIn("13800000001");
        JSONObject out = new JSONObject();
        out.put("userLoginInfoId", DataCache.getInstance().getCurrentUser().getUserLoginInfoId());
        assertTrue(asOtherClient("/doctoruser/user/loginout", pref("ticket"), out).contains("\"errCode\":\"0\""));
        tap(home.findViewById(R.id.bottom_bar), "患者");
        tap(home.findViewById(R.id.tl_patient), "离院");
        assertTrue(screen(home), await(() -> screen(home).contains("| dialog: / 登录状态异常 / 登录失效，请重新登录"), 5000));
        tapDialog("确定");
        assertTrue(next(3000) instanceof LoginActivity);
        assertEquals("0", pref("is_login"));
        assertEquals("", pref("ticket"));

        // "4100": the same doctor signs in on another device; the app's next start finds out
        signIn("13800000001");
        JSONObject login = new JSONObject();
        login.put("mobile", "13800000001");
        login.put("password", MD5);
        login.put("loginType", "1");
        assertTrue(asOtherClient("/doctoruser/user/login", "", login).contains("\"errCode\":\"0\""));
        launch();
        Activity again = next(6000);
        assertTrue(screen(again), await(() -> screen(again).contains("您的账号已在其他设备登录"), 5000));
        tapDialog("确定");
        assertTrue(next(3000) instanceof LoginActivity);
        assertEquals("0", pref("is_login"));
    }
}
