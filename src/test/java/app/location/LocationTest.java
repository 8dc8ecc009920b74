/*
 * Checks under Robolectric that the launcher screen takes a location fix supplied through the
 * doctormrb.location system property, writes its latitude and longitude to preferences, empties
 * them once the property is cleared, and then moves on to LoginActivity.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landatro.doctormrb.AppTestSupport;
import com.landatro.doctormrb.ui.login.LoginActivity;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash stores the location that the login sends. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest extends AppTestSupport {

    /**
     * Clears the property even when an assertion fails, so no fix leaks into later tests.
     */
    @After
    public void noFix() {
        System.clearProperty("doctormrb.location");
    }

    @Test
    public void l1SplashStoresTheFixAndEmptiesItWhenTheFixIsLost() throws Exception {
        System.setProperty("doctormrb.location", "30.59,114.3,湖北省,武汉市,218");
        firstStartConsent();
        launch();
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        await(() -> !prefs.getString("location_latitude").isEmpty(), 1000);
        assertEquals("30.59", prefs.getString("location_latitude"));
        assertEquals("114.3", prefs.getString("location_longitude"));
        // Removing the property stands for losing the fix; the stored latitude must empty within
        // 2.5 s.
        System.clearProperty("doctormrb.location");
        await(() -> prefs.getString("location_latitude").isEmpty(), 2500);
        assertEquals("", prefs.getString("location_longitude"));
        assertTrue(next(2000) instanceof LoginActivity);
    }
}
