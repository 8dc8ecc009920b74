package com.belrirel.calib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import cn.org.bjca.signet.coss.api.SignetCossApi;
import cn.org.bjca.signet.coss.component.core.activity.SignetCossApiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.ca.CaServer;

/**
 * Downloads a CA certificate with an auth code from the stand-in CA server (privacy consent, PIN page,
 * key and certificate request) and reads the user's state back, both through CaValidation.
 */
@RunWith(RobolectricTestRunner.class)
public class CaValidationTest {

    @Test
    public void downloadedCertificateReadsBackAsActive() throws Exception {
        CaServer server = CaServer.start(0);
        try {
            CaValidation.APP_ID = "doctormrb";
            CaValidation.SERV_URL = server.url();
            CaValidation ca = CaValidation.getInstance();
            // the SDK instance is built once per process: point it at this test's server
            SignetCossApi.getCossApiInstance(CaValidation.APP_ID, CaValidation.SERV_URL);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();

            boolean[] downloaded = {false};
            ca.downloadCertificate(host, CaServer.issueAuthCode("ca-doctor-7"), () -> downloaded[0] = true);
            SignetCossApiActivity sdk = openSdk(host);
            clickInPopup(536870915);   // privacy tip: "查看隐私协议声明"
            clickInPopup(1342177283);  // privacy terms: "同意"
            await(() -> page(sdk) != null
                    && "file:///android_asset/CossPages/active_pin.html".equals(shadowOf(page(sdk)).getLastLoadedUrl()));
            // the PIN page answers through the "coss" interface, as its script does
            ((SignetCossApiActivity) shadowOf(page(sdk)).getJavascriptInterface("coss"))
                    .cossrequest("", "activeUser", "{\"pin\":\"abc123\"}");
            await(() -> downloaded[0]);
            assertEquals("证书下载成功", ShadowToast.getTextOfLatestToast());

            String[] state = {null};
            ca.cossGetUserState(host, "ca-doctor-7", new CossGetUserCall() {
                @Override
                public void cossGetSuccess(String userStateCode) {
                    state[0] = userStateCode;
                }

                @Override
                public void cossGetError(String code, String msg) {
                    state[0] = code + " " + msg;
                }
            });
            openSdk(host);
            await(() -> state[0] != null);
            assertEquals("200", state[0]);
        } finally {
            server.stop();
        }
    }

    private static SignetCossApiActivity openSdk(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(SignetCossApiActivity.class, intent).setup().get();
    }

    /** The WebView of the page the SDK shows, once it shows one. */
    private static WebView page(Activity sdk) {
        ViewGroup content = sdk.findViewById(android.R.id.content);
        return content.getChildCount() == 0 ? null : (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private static void clickInPopup(int id) throws InterruptedException {
        await(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && popup.getContentView().findViewById(id) != null;
        });
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(id).performClick());
    }

    /** Runs the main looper while worker threads talk to the CA server. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
