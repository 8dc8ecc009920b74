/*
 * Turns Baidu location results into a one-shot city lookup. Each result caches its coordinates in
 * preferences. Only while LocationHelper.locating is set does a result also clear that flag,
 * optionally unregister this listener, and report either province, city and city code or
 * unavailability to the callback.
 */
package app.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

final class CityLocationListener extends BDAbstractLocationListener {
    final boolean unregisterAfter;
    final LocationCallback callback;

    CityLocationListener(boolean unregisterAfter, LocationCallback callback) {
        this.unregisterAfter = unregisterAfter;
        this.callback = callback;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Coordinates are stored on every callback with a location, before the duplicate filter,
        // so repeated results still refresh them.
        String province = location == null ? null : location.getProvince();
        String city = location == null ? null : location.getCity();
        String cityCode = location == null ? null : location.getCityCode();
        // A latitude whose string form is exactly 4.9E-324, the text of Double.MIN_VALUE, blanks
        // both stored coordinates instead of saving that value.
        if(location != null && "4.9E-324".equals(String.valueOf(location.getLatitude()))){
            PreferenceHelper.getInstance().put("location_latitude", "");
            PreferenceHelper.getInstance().put("location_longitude", "");
        }else if(location != null){
            PreferenceHelper.getInstance().put("location_latitude", "" + location.getLatitude());
            PreferenceHelper.getInstance().put("location_longitude", "" + location.getLongitude());
        }
        if (!LocationHelper.locating) {// 过滤掉重复定位
            return;
        }
        // Cleared before the callback runs, so results from the client's later scans are dropped
        // until startLocation sets the flag again.
        LocationHelper.locating = false;
        if(unregisterAfter){
            // Without this, the listener stays on the client and keeps refreshing coordinates on
            // later results.
            LocationHelper.client.unRegisterLocationListener(CityLocationListener.this);
        }
        // A location whose province is empty counts as unavailable, even though its coordinates
        // were already saved above.
        if(location == null || StringUtils.isEmpty(province)) {
            callback.onLocationUnavailable();
            return;
        }
        callback.onLocationReceived(cityCode,province,city);
    }
}
