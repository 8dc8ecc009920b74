/*
 * Drives the login screen from the launcher under Robolectric. It covers password sign-in of a
 * seeded doctor, the local input checks and the backend's refusal, SMS-code login, the
 * forgotten-password jump and the agreement dialog. Each test works through the inherited
 * SignInSupport helpers (loginScreen, type, click, toast, next, pref). It judges the outcome by
 * the next started activity, the stored preferences and the visible screen text.
 */
package com.landatro.doctormrb.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.ui.main.HomeActivity;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The login screen reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends SignInSupport {

    @Test
    public void firstStartShowsTheLoginScreenAndASeedDoctorReachesHome() throws Exception {
        // signIn returns the activity the app ends on, so the instanceof check below is what
        // proves the sign-in reached the home screen.
        Activity home = signIn("13800000001");
        assertTrue(home instanceof HomeActivity);
        // "is_login" holds "1" while signed in; the logout test in MineTabTest expects "0" after
        // leaving.
        assertEquals("1", pref("is_login"));
        // The screen text is also the assertion message, so a failure prints what was actually
        // shown.
        assertTrue(screen(home), screen(home).contains("示范市第一人民医院"));
    }

    /** Error paths: the input checks, then the backend's refusal; no screen opens. */
    @Test
    public void badPhoneShortOrWrongPasswordStayOnLogin() throws Exception {
        Activity login = loginScreen();
        // Five digits fail the phone-format check, which runs before the password length check, so
        // only the format toast is expected.
        type(login, R.id.edit_phone, "12345");
        type(login, R.id.edit_pwd, "Test@1234");
        click(login, R.id.login_btn);
        assertTrue(toast("请输入正确的手机号格式！"));
        await(() -> null, 2100); // the button takes one tap every 2 s
        // A valid phone with a five-character password reaches the second check, the six-character
        // minimum.
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_pwd, "12345");
        click(login, R.id.login_btn);
        assertTrue(toast("至少输入六位！"));
        await(() -> null, 2100);
        // This password passes both local checks, so the refusal toast that follows can only come
        // from the backend.
        type(login, R.id.edit_pwd, "Wrong@1234");
        click(login, R.id.login_btn);
        assertTrue(toast("手机号或密码错误"));
        await(() -> null, 500);
        // No activity was requested and the login screen is not finishing, so none of the three
        // attempts left the screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /** An unregistered phone gets no code; a registered one gets a code and signs in with it. */
    @Test
    public void smsCodeLogin() throws Exception {
        Activity login = loginScreen();
        // This switches the screen to verification-code mode, so bt_reset_auth sends a code and
        // et_register_auth takes it.
        click(login, R.id.login_style_vercode);
        type(login, R.id.edit_phone, "13900000009");
        click(login, R.id.bt_reset_auth);
        assertTrue(toast("该手机号未注册"));
        // After the refusal the button returns to its idle label within 3 s instead of counting
        // down.
        assertTrue(await(() -> "重新获取".equals(text(login, R.id.bt_reset_auth)), 3000));
        await(() -> null, 2100);
        type(login, R.id.edit_phone, "13800000002");
        click(login, R.id.bt_reset_auth);
        assertTrue(await(() -> text(login, R.id.bt_reset_auth).endsWith("s后重新获取"), 3000));
        // The countdown label starts at 59 s right after a successful request.
        assertEquals("59s后重新获取", text(login, R.id.bt_reset_auth));
        assertTrue(toast("获取验证码成功"));
        // code(label) supplies the code issued for this phone, so the login below uses the real
        // code and not a guessed one.
        type(login, R.id.et_register_auth, code("SMS code for 13800000002"));
        click(login, R.id.login_btn);
        Activity home = next(10000);
        assertTrue(home instanceof HomeActivity);
        assertEquals("1", pref("is_login"));
    }

    /** 忘记密码 opens the React Native reset page for the typed phone. */
    @Test
    public void forgotPasswordOpensTheResetPage() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.edit_phone, "13800000003");
        click(login, R.id.login_psd_forget);
        Activity rn = next(3000);
        assertTrue(rn instanceof ReactNativeActivity);
        // The forgot link writes these preferences before opening the React Native page;
        // ModifyType is "2" here, while the old-password prompt in HomeTabTest writes "4".
        assertEquals("ModifyPsw", pref("moduleName"));
        assertEquals("2", pref("ModifyType"));
        assertEquals("忘记密码", pref("ModifyPswTitle"));
        assertEquals("13800000003", pref("login_phone"));
    }

    /** The agreement is asked on every start until accepted; rejecting closes the login screen. */
    @Test
    public void agreementIsAskedUntilAccepted() throws Exception {
        firstStartConsent();
        PreferenceHelper.getInstance().putString("agree_read", "");
        launch();
        Activity login = next(5000);
        // The screen text of the login activity includes the shown dialog, so this checks that the
        // agreement appears over the login screen.
        assertTrue(screen(login), screen(login).contains("| dialog:"));
        tapDialog("不同意");
        // Rejecting finishes the login screen without accepting, so the second launch must ask
        // again.
        assertTrue(login.isFinishing());

        // Second start: the consent was never stored, so the same dialog is expected again.
        launch();
        login = next(5000);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(screen(login), agreement.isShowing() && screen(login).contains("《用户服务协议》"));
        // The link inside the dialog opens the ServiceAgreement React Native page while the dialog
        // itself stays open.
        tapDialog("《用户服务协议》");
        Activity rn = next(5000);
        assertTrue(rn instanceof ReactNativeActivity);
        assertEquals("ServiceAgreement", pref("moduleName"));
        // The tap goes through the dialog's own decor view, because after the React Native page
        // opened the dialog is no longer the latest window to search.
        tap(agreement.getWindow().getDecorView(), "同意");
        assertEquals("agreeread", pref("agree_read"));
        assertFalse(agreement.isShowing());
    }
}
