package com.landatro.doctormrb.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.landatro.doctormrb.AppTestSupport;
import com.landatro.doctormrb.ui.main.HomeActivity;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestSupport {

    @Test
    public void firstStartShowsTheLoginScreenAndASeedDoctorReachesHome() throws Exception {
        Activity home = signIn("13800000001");
        assertTrue(home instanceof HomeActivity);
        assertEquals("1", PreferenceHelper.getInstance().getString("is_login"));
        assertTrue(screen(home), screen(home).contains("示范市第一人民医院"));
    }
}
