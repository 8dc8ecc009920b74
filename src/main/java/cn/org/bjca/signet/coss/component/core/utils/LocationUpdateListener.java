package cn.org.bjca.signet.coss.component.core.utils;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps LocationTracker.location up to date from LocationManager callbacks. Each non-null fix
 * replaces it, a disabled provider clears it to null, and an enabled provider seeds it from that
 * provider's last known location when one exists.
 */
class LocationUpdateListener implements LocationListener
{
    final LocationTracker tracker;
    
    LocationUpdateListener(LocationTracker tracker)
    {
        this.tracker = tracker;
    }
    
    @Override
    public void onLocationChanged(Location location)
    {
        // Null fixes are ignored, so the last good location stays.
        if (location != null)
        {
            tracker.location = location;
        }
    }
    
    @Override
    public void onProviderDisabled(String provider)
    {
        tracker.location = null;
    }
    
    @Override
    public void onProviderEnabled(String provider)
    {
        // getLastKnownLocation may return null; in that case the previous value is kept.
        Location location = tracker.locationManager
            .getLastKnownLocation(provider);
        if (location != null)
            tracker.location = location;
    }
    
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {
    }
}
