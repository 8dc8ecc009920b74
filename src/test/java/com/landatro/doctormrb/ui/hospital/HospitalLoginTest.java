/*
 * Signs in through a hospital account in two ways: from the hospital list opened on the login
 * screen, and from the list a doctor without a hospital reaches after a phone login. signInAs
 * fills the account, requests the code, types the code the backend printed and the password, then
 * submits. The home screen must then show the chosen hospital.
 */
package com.landatro.doctormrb.ui.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.ui.login.SignInSupport;
import com.landatro.doctormrb.ui.main.HomeActivity;
import com.landatro.doctormrb.ui.selecthospital.SelectHospitalAvtivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in with a hospital account, from the login screen and after a login without a hospital. */
@RunWith(RobolectricTestRunner.class)
public class HospitalLoginTest extends SignInSupport {

    @Test
    public void hospitalAccountSignsInToTheChosenHospital() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.tv_to_hos);
        Activity list = next(3000);
        ListView hospitals = list.findViewById(R.id.lv_hospital);
        // The list fills asynchronously; after the wait, exactly two hospitals are expected.
        await(() -> hospitals.getCount() > 0, 5000);
        assertEquals(2, hospitals.getCount());
        assertTrue(screen(list), screen(list).contains("示范市第一人民医院") && screen(list).contains("示范县中医院"));
        chooseHospital(list, "示范市第一人民医院");
        Activity hospital = next(3000);
        assertTrue(hospital instanceof HospitalAcyivity);
        assertEquals("示范市第一人民医院", text(hospital, R.id.tv_top_title));
        click(hospital, R.id.bt_login);
        // Submitting with no account toasts 请输入账号.
        assertTrue(toast("请输入账号"));
        signInAs(hospital, "chenjing");
        Activity home = next(10000);
        assertTrue(home instanceof HomeActivity);
        await(() -> null, 2000);
        assertEquals(screen(home), "示范市第一人民医院", text(home, R.id.tv_home_hospital));
    }

    /** A doctor without a hospital goes to the hospital list; a hospital login there binds him to it. */
    @Test
    public void doctorWithoutHospitalChoosesOneAndIsBound() throws Exception {
        Activity list = signIn("13800000004");
        assertTrue(list instanceof SelectHospitalAvtivity);
        // The phone login passes the doctor's userId, u1004, on to the hospital list.
        assertEquals("u1004", list.getIntent().getStringExtra("userId"));
        chooseHospital(list, "示范市第一人民医院");
        Activity hospital = next(3000);
        signInAs(hospital, "chenjing");
        Activity home = next(10000);
        assertTrue(home instanceof HomeActivity);
        // The 2000 ms wait lets home load the bound hospital.
        await(() -> null, 2000);
        assertEquals(screen(home), "示范市第一人民医院", text(home, R.id.tv_home_hospital));
        assertTrue(screen(home), screen(home).contains(" / 0004")); // his own watermark
    }

    private static void signInAs(Activity hospital, String account) throws Exception {
        type(hospital, R.id.et_account, account);
        // The code must be requested first, since code() waits for the backend's printed line for
        // this account.
        click(hospital, R.id.bt_get_code);
        type(hospital, R.id.et_valid_code, code("hospital login code for " + account));
        type(hospital, R.id.et_pwd, "Test@1234");
        click(hospital, R.id.bt_login);
    }
}
