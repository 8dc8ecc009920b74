/*
 * Returns true only when the active network exists, is connected and is Wi-Fi. A missing
 * connectivity service or no active network gives false.
 */
package com.zhuxing.baseframe.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state. */
public class NetworkUtils {
    public static boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) ContextHolder.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
