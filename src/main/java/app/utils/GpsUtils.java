/*
 * Reports whether the GPS provider is on and opens the system location settings page so the user
 * can turn it on. isGpsEnabled reads the state through the application context; openGpsSettings
 * only starts the page.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.zhuxing.baseframe.BaseApplication;

/**
 * GPS state and the system page that turns it on.
 */
public class GpsUtils {

    public static boolean isGpsEnabled() {
        Context context = BaseApplication.getContext();
        // Before the application context exists, GPS counts as off.
        if (context == null) return false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts, so network-only location still gives false.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    // 打开系统定位设置，结果按 requestCode 回到 activity
    public static void openGpsSettings(AppCompatActivity activity, int requestCode) {
        // The result comes back to the activity's onActivityResult under requestCode.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
