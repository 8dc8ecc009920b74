/*
 * Reads the device's ANDROID_ID from secure settings; getDeviceInfo sends it as deviceId.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtils {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
