package com.landatro.doctormrb.ui.Register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.ui.login.SignInSupport;
import com.landatro.doctormrb.ui.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new phone registers from the login screen at the hospital chosen on the list. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends SignInSupport {

    @Test
    public void newPhoneRegistersAtTheChosenHospital() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.login_tv_regist);
        Activity register = next(3000);
        click(register, R.id.tv_hospital);
        chooseHospital(next(3000), "示范县中医院");
        // Gives the chosen hospital 300 ms to come back to the form.
        await(() -> null, 300);
        assertEquals("示范县中医院", text(register, R.id.tv_hospital));

        type(register, R.id.et_register_phone, "13900000021");
        click(register, R.id.bt_reset_auth);
        // The code is printed once bt_reset_auth requests it, and code() reads it from the
        // captured output.
        type(register, R.id.et_register_auth, code("SMS code for 13900000021"));
        type(register, R.id.et_register_pwsd, "Test@1234");
        click(register, R.id.bt_resgiter);
        assertTrue(toast("请阅读并同意《用户服务协议》和《隐私政策》"));
        ((CheckBox) register.findViewById(R.id.ctv_agreement)).setChecked(true);
        // With the agreement checked, test12345 is refused while Test@1234 below is accepted.
        type(register, R.id.et_register_pwsd, "test12345");
        click(register, R.id.bt_resgiter);
        assertTrue(toast("密码格式不正确，请核对后重试！"));
        await(() -> null, 300);
        // Neither rejected submission may have started an activity.
        assertNull(shadowOf(app()).getNextStartedActivity());

        type(register, R.id.et_register_pwsd, "Test@1234");
        click(register, R.id.bt_resgiter);
        Activity home = next(10000);
        assertTrue(toast("注册成功"));
        assertTrue(home instanceof HomeActivity);
        // The 2000 ms wait lets the home screen load its hospital name.
        await(() -> null, 2000);
        assertEquals(screen(home), "示范县中医院", text(home, R.id.tv_home_hospital));
    }
}
