package com.landatro.doctormrb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import com.landatro.doctormrb.beizhong.R;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shell's three tabs, the patient-list start, leaving with two back presses and a queued push. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest extends MainTestSupport {

    @Test
    public void tabsSwitchBackAndForthAndTheSecondBackLeaves() throws Exception {
        Activity home = signIn("13800000001");
        ViewPager pager = home.findViewById(R.id.vp_home);
        assertEquals(0, pager.getCurrentItem());
        tab(home, "我的");
        assertEquals(2, pager.getCurrentItem());
        // back to the home tab: its page keeps its content (it crashed when the page was rebuilt)
        tab(home, "首页");
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(find(home.findViewById(R.id.rcv_business), "查房"));

        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tab(home, "患者");
        assertEquals("网络连接失败，请检查网络", toast());
        assertEquals(1, pager.getCurrentItem());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void patientListStartLoadsTheHomeTabOnceOnItsFirstTap() throws Exception {
        PreferenceHelper.getInstance().putString("MyDefaultType", "1");
        Activity home = signIn("13800000001");
        ViewPager pager = home.findViewById(R.id.vp_home);
        assertEquals(1, pager.getCurrentItem());
        tab(home, "首页");
        await(() -> null, 2000);
        assertEquals(0, pager.getCurrentItem());
        // the first tap signs in again by ticket and reloads the home data: notices are not doubled
        assertEquals("1", pref("ispatienthome"));
        assertEquals(2, ((ViewFlipper) home.findViewById(R.id.marquee_view)).getChildCount());
    }

    @Test
    public void pushedMobileConsultReplaysOnceAfterTheTicketLogin() throws Exception {
        signIn("13800000001").finish();
        PreferenceHelper.getInstance().putBoolean("push_launcher", true);
        PreferenceHelper.getInstance().putString("pushMsg", "{\"type\":\"35\"}");
        launch();
        next(6000);
        // as the 10132 tile: the CA gate comes first (it crashed without a tapped tile)
        Intent ca = started();
        assertTrue(ca.getComponent().getClassName().endsWith(".SignetCossApiActivity"));
        start(ca); // closed after the test, which frees the CA component
        assertFalse(PreferenceHelper.getInstance().getBoolean("push_launcher"));
    }
}
