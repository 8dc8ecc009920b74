/*
 * Reads device facts: model name, SDK level and a device id, plus a permission check used by the
 * id lookup. The permission check reaches Context.checkSelfPermission by reflection on API 23 and
 * above, and asks the PackageManager on older versions.
 */
package com.landatro.doctormrb.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 类描述：设备相关类
 */
public final class DeviceUtils {

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getDeviceModel() {
        final String model = Build.MODEL;
        if (model != null) {
            // All whitespace is removed, so a model "A B C" becomes "ABC"; a null model gives an
            // empty string.
            return model.trim().replaceAll("\\s*", "");
        } else {
            return "";
        }
    }

    /**
     * 获取SDK版本
     *
     * @return SDK版本号
     */
    public static int getSdkVersion() {
        final int sdkInt = Build.VERSION.SDK_INT;
        return sdkInt;
    }

    /**
     * 获取当前手机的IMEI码， 需要IMEI请自行添加权限{@code <uses-permission android:name="android.permission.READ_PHONE_STATE" />}
     *
     * @return String 手机IMEI码
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        // Lookup order is getDeviceId(), then on API 23+ the slot-0 id, then ANDROID_ID, then the
        // fixed fallback string. A missing permission also yields the fallback, and any exception
        // tries ANDROID_ID before the fallback, so the result is never null or empty.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (hasPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
                // Only a non-empty id is returned here; below API 23 an empty one leads straight
                // to the fallback.
                if (!TextUtils.isEmpty(tm.getDeviceId())) {
                    return tm.getDeviceId();
                }
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    // Slot 0 is asked only on API 23 and up, where the slot-indexed overload
                    // exists.
                    String deviceId = tm.getDeviceId(0);
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = "A000002CBD64E7";
                    }
                    return deviceId;
                } else {
                    return "A000002CBD64E7";
                }
            } else {
                return "A000002CBD64E7";
            }
        } catch (Exception e) {
            // A thrown exception, such as a SecurityException from the telephony calls, is logged
            // and the lookup moves to ANDROID_ID.
            e.printStackTrace();
            String androidId = null;
            try {
                // Reading ANDROID_ID can fail too; then the fallback string is returned.
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
            return TextUtils.isEmpty(androidId) ? "A000002CBD64E7" : androidId;
        }
    }

    /**
     * 判断是否有某项权限
     */
    public static boolean hasPermission(Context context, String permissions) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Class<?> createManager = Class.forName("android.content.Context");
                Method m = createManager.getMethod("checkSelfPermission", String.class);
                // Any failure in the reflective lookup or call counts as not granted.
                result = (int) m.invoke(context, permissions) == PackageManager.PERMISSION_GRANTED;
            } catch (Exception e) {
                result = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            // Below API 23 the grant is checked for this app's package name.
            if (pm.checkPermission(permissions, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }
}
