/*
 * Reads the active network from ConnectivityManager. isNetworkAvailable is derived from the same
 * type string, so the two always agree.
 */
package com.landatro.doctormrb.untils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connection state: the network type ("WIFI" or "MOBILE"), "" when offline.
 */
public class NetworkUtils {
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected counts as offline, as does a missing manager.
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Any type other than Wi-Fi, such as Ethernet, is reported as "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static boolean isNetworkAvailable(Context context) {
        return !getNetworkType(context).isEmpty();
    }
}
