/*
 * Fakes Baidu's positioning, which the real client gets from Baidu's own location service: here a
 * fix comes only from a system property or the platform's cached last known locations, and no
 * fresh fix is ever requested from any provider.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Baidu's LocationClient: after start() it reports, on the main thread and then every scan span,
 * the location set in the system property "doctormrb.location" ("lat,lng[,province,city,cityCode]"), else the
 * platform's newest last known location (province and city from the Geocoder when an address is asked for),
 * else a failed fix.
 */
public class LocationClient {
    public static final String SETTING = "doctormrb.location";
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = locate();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
            if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation locate() {
        String setting = System.getProperty(SETTING, "");
        if (!setting.trim().isEmpty()) {
            String[] f = setting.split(",", -1);
            try {
                return new BDLocation(Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()),
                        f.length > 2 ? f[2].trim() : null, f.length > 3 ? f[3].trim() : null, f.length > 4 ? f[4].trim() : null);
            } catch (RuntimeException bad) {
                return failed();
            }
        }
        Location best = null;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            for (String provider : lm.getProviders(false)) {
                try {
                    Location l = lm.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
                } catch (SecurityException | IllegalArgumentException denied) {
                    // no permission for this provider: skip it
                }
            }
        }
        if (best == null) return failed();
        String province = null, city = null;
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    province = found.get(0).getAdminArea();
                    city = found.get(0).getLocality();
                }
            } catch (Exception unavailable) {
                // no address: province and city stay empty
            }
        }
        // The city code is always null on this path, whereas Baidu's client fills it in when an
        // address is asked for.
        return new BDLocation(best.getLatitude(), best.getLongitude(), province, city, null);
    }

    private static BDLocation failed() {
        return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null, null, null);
    }
}
