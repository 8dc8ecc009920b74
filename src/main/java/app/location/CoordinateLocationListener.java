/*
 * Stores coordinates only. When built with the action "register", each result writes latitude and
 * longitude to preferences; any other action ignores results. It never touches
 * LocationHelper.locating and never unregisters itself.
 */
package app.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.zhuxing.baseframe.utils.PreferenceHelper;

final class CoordinateLocationListener extends BDAbstractLocationListener {
    final String action;

    CoordinateLocationListener(String action) {
        this.action = action;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if(action.equals("register")){
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Same blanking rule as the city listener: a latitude printed as 4.9E-324 stores empty
            // strings.
            if("4.9E-324".equals(String.valueOf(latitude))){
                PreferenceHelper.getInstance().put("location_latitude", "");
                PreferenceHelper.getInstance().put("location_longitude", "");
            }else{
                PreferenceHelper.getInstance().put("location_latitude", "" + latitude);
                PreferenceHelper.getInstance().put("location_longitude", "" + longitude);
            }
        }
    }
}
