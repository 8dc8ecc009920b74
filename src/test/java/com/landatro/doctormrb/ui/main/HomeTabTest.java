/*
 * Checks the home tab after a seeded doctor signs in. It covers the banner and the ad web page it
 * opens, the notice marquee and its notice page, and the two dialogs that can greet the doctor:
 * one for disabled notifications and one for an old password. Screens are found as the next
 * requested intent through started() and then opened with start(). Dialogs are read and tapped
 * through inDialog and dialogButton from MainTestSupport.
 */
package com.landatro.doctormrb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.ui.main.home.activity.AdvertisActivity;
import com.landatro.doctormrb.ui.main.home.activity.HomeNoticeActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab: header and banner with the ad page, notices and the two prompts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends MainTestSupport {

    @Test
    public void bannerOpensItsAdPageWhichAsksBeforeCallingAndGoesBack() throws Exception {
        // Signing in lands on the home activity, whose screen text starts with the activity name
        // and the hospital.
        Activity home = signIn("13800000001");
        assertTrue(screen(home), screen(home).startsWith("HomeActivity: 示范市第一人民医院"));
        // The single banner image stays GONE, so the banner is the recycler whose first child is
        // clicked below.
        assertEquals(View.GONE, home.findViewById(R.id.iv_home_banner).getVisibility());
        ((ViewGroup) home.findViewById(R.id.recycler)).getChildAt(0).performClick();
        // started() only reads the requested intent, so the ad page is not running until
        // start(intent) below.
        Intent intent = started();
        assertEquals(AdvertisActivity.class.getName(), intent.getComponent().getClassName());

        Activity ad = start(intent);
        String name = intent.getStringExtra("targetName");
        // Which ad comes first depends on the seeded banner order, so either seeded title is
        // accepted; the page must then show that same title.
        assertTrue(name.equals("互联网医院") || name.equals("医生服务协议"));
        assertTrue(screen(ad), screen(ad).contains(name));
        WebView web = ad.findViewById(R.id.wb_advers);
        // The ad page loads from the backend's /static/ path, built from the same baseUrl the app
        // was pointed at.
        assertTrue(web.getUrl(), web.getUrl().startsWith(backend.baseUrl() + "/static/"));
        // a tel: link in the page asks for the phone permission before it calls
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "tel:01000000000"));
        // shouldOverrideUrlLoading returned true for the tel: link, and the only effect recorded
        // is a CALL_PHONE permission request, so no call starts before the user grants it.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(ad).getLastRequestedPermission().requestedPermissions[0]);
        // The back row finishes the ad page directly.
        click(ad, R.id.ll_go_back);
        assertTrue(ad.isFinishing());

        // the banner turns every 4 s; a turn posted just before the app closes does not throw
        LinearLayoutManager banner = (LinearLayoutManager) ((RecyclerView) home.findViewById(R.id.recycler)).getLayoutManager();
        // Records the banner's first visible item; a 4 s turn must advance it by exactly one
        // within the 6 s wait.
        int first = banner.findFirstVisibleItemPosition();
        assertTrue(await(() -> banner.findFirstVisibleItemPosition() == first + 1, 6000));
        // A real 4.1 s sleep lets another turn come due just as the screens are destroyed; the 500
        // ms wait afterwards runs any posted turn, and the test only checks that nothing throws.
        Thread.sleep(4100);
        destroyScreens();
        await(() -> null, 500);
    }

    @Test
    public void noticeMarqueeOpensTheShownNotice() throws Exception {
        // The first seeded notice is shown in the marquee right after sign-in.
        Activity home = signIn("13800000001");
        ViewFlipper marquee = home.findViewById(R.id.marquee_view);
        assertTrue(screen(home), screen(home).contains("公告 / 门诊系统升级通知"));
        // the flipper turns to the next notice; its fade-in (run here by hand: Robolectric draws no frames)
        // makes the bar tappable
        marquee.showNext();
        // One transformation step at the current time finishes the fade-in so the click below
        // reaches the shown notice.
        marquee.getInAnimation().getTransformation(SystemClock.uptimeMillis(), new Transformation());
        marquee.performClick();
        Activity notice = start(started());
        assertTrue(notice instanceof HomeNoticeActivity);
        // The notice page title is the second seeded notice, the one turned to by showNext.
        assertEquals("HomeNoticeActivity: 网络复诊开通啦", screen(notice));
        // The notice body is loaded as HTML data with a base URL, which the shadow web view
        // records for this check.
        String page = shadowOf((android.webkit.WebView) notice.findViewById(R.id.wb_notice)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<p>复诊患者可在线预约，医生请按时接诊。</p>"));
        click(notice, R.id.iv_reset_back);
        assertTrue(notice.isFinishing());
    }

    @Test
    public void notificationsOffPromptOpensTheirSettings() throws Exception {
        // Notifications are disabled before sign-in, because the prompt is decided when the home
        // screen opens.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Activity home = signIn("13800000001");
        assertNotNull(inDialog("您可以打开通知推送及时获知消息"));
        dialogButton("开启");
        Intent settings = shadowOf(app()).getNextStartedActivity();
        // 开启 opens the app's own notification settings page, identified by the package extra.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app().getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void oldPasswordPromptOpensPasswordChange() throws Exception {
        // This seed doctor is the one whose password the app treats as old, so the safety prompt
        // shows here and not for the first doctor.
        Activity home = signIn("13800000002");
        assertNotNull(inDialog("密码安全提示"));
        dialogButton("立即修改");
        assertTrue(started().getComponent().getClassName().endsWith("ReactNativeActivity"));
        assertEquals("ModifyPsw", pref("moduleName"));
        // ModifyType "4" tells the password page it came from this prompt, unlike the "2" written
        // by the forgotten-password link.
        assertEquals("4", pref("ModifyType"));
    }
}
