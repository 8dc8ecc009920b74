/*
 * Drives the CA certificate component through the app's own screens. The tests download a
 * certificate from the 我的 tab after one refused consent, read its state back after a new launch
 * and delete it, then gate 网络复诊 on it and sign for a React Native page. Helpers act as a user
 * would: popup waits for a popup holding a view and clicks it, tap clicks the nearest clickable
 * parent of a text, press sends touch down and up, and downloadWithPin answers the PIN page
 * through its JavaScript interface.
 */
package com.belrirel.calib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.org.bjca.signet.coss.api.SignetCossApi;
import cn.org.bjca.signet.coss.api.SignetCossApiCore;
import cn.org.bjca.signet.coss.component.core.activity.SignetCossApiActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.landatro.doctormrb.AppTestSupport;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.services.netrevisit.NetReVisitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The CA jobs from the app's start, with the backend and CA stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CaJobsTest extends AppTestSupport {
    /**
     * View ids inside the component's popups; the tests only use them to find views and click
     * them.
     */
    private static final int TIP_OK = 536870915, TERMS_AGREE = 1342177283, TERMS_REFUSE = 1342177284;
    private static final int PIN_FIELD = 805306370, PIN_CONFIRM = 805306373;

    /** The component's API lives for the JVM, whose test classes each have their own CA server: point it at this one. */
    @Before
    public void freshProcessState() {
        SignetCossApi.getCossApiInstance(CaValidation.APP_ID, CaValidation.SERV_URL);
        SignetCossApiCore.apiUsing = false;
    }

    /** Download (after a refused consent), status when the app is opened again, delete, on the 我的 tab. */
    @Test
    public void mineCertificateRowDownloadsReadsBackAndDeletes() throws Exception {
        Activity home = signIn("13800000002");
        tap(home, "我的");
        TextView row = home.findViewById(R.id.tv_mine_certificate_management);
        await(() -> row.getVisibility() == View.VISIBLE, 5000);
        assertTrue(screen(home), screen(home).contains("我的证书 / 下载>>"));

        // First attempt: after the tip, refusing the terms ends with a toast and leaves the row at
        // 下载>>.
        click(home, R.id.tv_mine_certificate_management);
        next(5000);
        popup(TIP_OK);
        popup(TERMS_REFUSE);
        toast("用户不接受隐私协议，功能无法正常执行");
        assertEquals("下载>>", row.getText().toString());

        // Second attempt: agreeing and setting a PIN downloads the certificate and turns the row
        // to 删除>>.
        click(home, R.id.tv_mine_certificate_management);
        downloadWithPin(next(5000));
        toast("证书下载成功");
        assertEquals("删除>>", row.getText().toString());

        // A fresh launch must read the certificate's state back, so the new row also reaches 删除>>
        // within 10 s.
        launch();
        Activity again = next(5000);
        tap(again, "我的");
        next(5000);
        TextView againRow = again.findViewById(R.id.tv_mine_certificate_management);
        await(() -> "删除>>".equals(againRow.getText().toString()), 10000);
        assertEquals("删除>>", againRow.getText().toString());

        click(again, R.id.tv_mine_certificate_management);
        next(5000);
        toast("成功");
        assertEquals("下载>>", againRow.getText().toString());
    }

    /** Gate before 网络复诊 (first with a download, then by the certificate's state) and signing for an RN page. */
    @Test
    public void revisitGateThenRnPageSignsWithThePin() throws Exception {
        Activity home = signIn("13800000001");
        tap(home, "网络复诊");
        // Without a certificate, the first tap goes through the download before NetReVisitActivity
        // opens.
        downloadWithPin(next(5000));
        toast("证书下载成功");
        Activity revisit = next(5000);
        assertTrue(revisit instanceof NetReVisitActivity);
        revisit.onBackPressed();

        tap(home, "网络复诊");
        // With the certificate in place, one more screen is started ahead of the revisit page; it
        // is consumed here without checks.
        next(5000);
        revisit = next(5000);
        assertTrue(revisit instanceof NetReVisitActivity);

        // the prescription page of a visit in progress: the chat's "开处方" opens the RN page
        await(() -> null, 2000);
        // The await above has a check that always returns null, so it just idles the looper for
        // its full timeout and lets the visit list load before this row is tapped.
        tap(revisit, "黄梅  女  69");
        Activity chat = next(5000);
        await(() -> null, 2000);
        tap(chat, "+");
        tap(chat, "开处方");
        next(5000);
        // Listens for caSignResult events, then calls the native module method as the RN page's
        // script would, asking for a local signature of SD9.
        ReactContext js = ((ReactApplication) app()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        List<Object> results = new ArrayList<>();
        js.addDeviceEventListener("caSignResult", (name, data) -> results.add(data));
        js.invokeNativeMethod("MocireApp", "operateNative", "caLocalSign", "{\"recipeOrderId\":\"R9\",\"signDataId\":\"SD9\"}");
        next(5000);
        Activity sdk = next(5000);
        // The signing screen shows a popup keyboard holding PIN_FIELD; up to 10 s are allowed for
        // it to appear.
        PopupWindow keyboard = await(() -> showing(PIN_FIELD), 10000);
        assertNotNull(keyboard);
        // Splitting on the empty string yields a, b, c, 1 and 2: five keys, one short of the PIN
        // abc123 set at download.
        for (String key : "abc12".split("")) {
            press(find(keyboard.getContentView(), key));
        }
        press(keyboard.getContentView().findViewById(PIN_CONFIRM));
        assertFalse("five characters cannot be confirmed", sdk.isFinishing());
        press(find(keyboard.getContentView(), "3"));
        press(keyboard.getContentView().findViewById(PIN_CONFIRM));
        await(() -> !results.isEmpty(), 10000);

        // The event data is a JSON string: errCode 0x00000000, a signId echoing the requested
        // signDataId, and a non-empty signature.
        JSONObject result = JSON.parseObject((String) results.get(0));
        assertEquals("0x00000000", result.getString("errCode"));
        assertEquals("SD9", result.getString("signId"));
        assertFalse(result.getString("signature").isEmpty());
        assertTrue(sdk.isFinishing());
    }

    /** Consent, then the PIN page answering through the "coss" interface as its script does. */
    private static void downloadWithPin(Activity sdk) throws Exception {
        popup(TIP_OK);
        popup(TERMS_AGREE);
        // The WebView is the first child of the content view's first child; until the content has
        // children the lambda returns null and await keeps waiting.
        WebView page = await(() -> {
            ViewGroup content = sdk.findViewById(android.R.id.content);
            return content.getChildCount() == 0 ? null : (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        }, 10000);
        await(() -> shadowOf(page).getLastLoadedUrl() != null, 10000);
        // The PIN page must be the asset loaded into that WebView; the coss call below then
        // answers it with PIN abc123.
        assertEquals("file:///android_asset/CossPages/active_pin.html", shadowOf(page).getLastLoadedUrl());
        ((SignetCossApiActivity) shadowOf(page).getJavascriptInterface("coss")).cossrequest("", "activeUser", "{\"pin\":\"abc123\"}");
        await(sdk::isFinishing, 15000);
    }

    private static void toast(String text) throws Exception {
        // Waits first and then asserts, so a timeout fails with the latest toast's text in the
        // message.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static PopupWindow showing(int id) {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        // Only the latest popup is checked; the result is null unless it is showing and contains
        // id, so await retries.
        return popup != null && popup.isShowing() && popup.getContentView().findViewById(id) != null ? popup : null;
    }

    private static void popup(int id) throws Exception {
        PopupWindow popup = await(() -> showing(id), 10000);
        assertNotNull("no popup with " + id, popup);
        popup.getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing text, as a finger would: on its nearest clickable parent. */
    private static void tap(Activity activity, String text) throws Exception {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " not on " + screen(activity), view);
        // Climbs from the matched view to its first clickable ancestor, the view a touch on the
        // text would reach.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idles the looper for about a second after the click, so the screens and requests it
        // starts can proceed.
        await(() -> null, 1000);
    }

    /**
     * Depth-first search in child order for a TextView whose text equals text exactly; returns the
     * first match, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A key of the PIN keyboard reacts to touches: down, then up. */
    private static void press(View key) {
        long now = SystemClock.uptimeMillis();
        // Down at now and up 50 ms later at (1, 1). Dispatching to the key itself skips
        // hit-testing, and the looper then runs what the touch posted.
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
