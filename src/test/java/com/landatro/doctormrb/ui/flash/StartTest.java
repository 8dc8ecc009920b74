/*
 * Starts the app from the launcher under Robolectric. On a first start the splash shows its skip
 * button, toasts about the missing location permission and asks for it with request code 100. It
 * still reaches the login screen after every permission is refused. Once signed in, the next
 * launch goes straight home and signs in again by ticket; the backend is held locked so the home
 * screen can be checked before that answer arrives.
 */
package com.landatro.doctormrb.ui.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.landatro.doctormrb.AppTestSupport;
import com.landatro.doctormrb.ui.login.LoginActivity;
import com.landatro.doctormrb.ui.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The splash from the launcher, on a first start and once signed in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void firstStartAsksForLocationThenCountsDownToLogin() throws Exception {
        Activity flash = launch();
        assertTrue(screen(flash), screen(flash).contains("跳过"));
        await(() -> null, 200);
        assertTrue(ShadowToast.showedToast("没有权限,请手动开启定位权限"));
        ShadowActivity.PermissionsRequest asked = shadowOf(flash).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // One denial per requested permission, so the result array matches the permission array in
        // length.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        flash.onRequestPermissionsResult(100, asked.requestedPermissions, refused);
        // The countdown then opens login within 6000 ms, with no permission granted.
        assertTrue(next(6000) instanceof LoginActivity);
    }

    /** A second launch goes home and signs in again by the stored ticket; the service grid waits for that answer. */
    @Test
    public void signedInStartReLogsInByTicket() throws Exception {
        signIn("13800000001");
        Activity home;
        synchronized (backend) { // the backend stand-in answers no request while this is held
            launch();
            home = next(6000);
            assertTrue(home instanceof HomeActivity);
            // While the backend cannot answer, home carries the ticket_login extra "0" and has no
            // 查房 entry yet.
            assertEquals("0", home.getIntent().getStringExtra("ticket_login"));
            assertFalse(screen(home), screen(home).contains("查房"));
        }
        // A final copy of home for use in the lambda below.
        Activity shown = home;
        // Once released, the backend answers, and the grid with 查房 must show within 8000 ms.
        assertTrue(screen(home), await(() -> screen(shown).contains("查房"), 8000));
    }
}
