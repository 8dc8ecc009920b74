package cn.org.bjca.signet.coss.component.core.utils;

import android.location.Location;
import android.location.LocationManager;

/**
 * Last known location, kept up to date by LocationUpdateListener.
 */
class LocationTracker {
    Location location;
    LocationManager locationManager;
}
