/*
 * Static facade over one shared Baidu LocationClient. Callers register a listener through
 * requestLocation or startActionLocation, which build the client on demand, and then start it with
 * startLocation or checkGpsOrPrompt. startLocation sets the locating flag that
 * CityLocationListener consumes. stopLocation stops and drops the client, so the next request
 * builds a new client with no listeners.
 */
package app.location;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.GpsUtils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    public static LocationClient client;
    /**
     * Shared with CityLocationListener: set by each start and cleared by the first result that
     * listener accepts.
     */
    static boolean locating = false; // 是否正在等待定位结果

    public static boolean isGpsEnabled(){
        return GpsUtils.isGpsEnabled();
    }

    public static void startLocation(){
        // Does nothing when no client exists, so a listener must be registered first to create
        // one.
        if(LocationHelper.client != null){
            locating = true;
            LocationHelper.client.start();// 开启定位服务
        }
    }
    public static void stopLocation(){
        if(LocationHelper.client != null){
            LocationHelper.client.stop();// 停止定位服务
            // Listeners registered on the old client are not carried over to the next one.
            LocationHelper.client = null;
        }
    }
    public static void initClient(Context context){
        // 定位初始化
        if(client == null){
            LocationHelper.client = new LocationClient(context);
            LocationClientOption option = new LocationClientOption();
            // Address data is needed because CityLocationListener reads province, city and city
            // code.
            option.setIsNeedAddress(true);
            option.setScanSpan(2000);//设置发起定位请求的间隔，单位ms
            LocationHelper.client.setLocOption(option);
        }
    }

    public static void requestLocation(LocationCallback callback, Context context, boolean unregisterAfter){
        if(LocationHelper.client == null){
            initClient(context);
        }
        // Each call adds one more listener; earlier ones stay unless they were created with
        // unregisterAfter true.
        LocationHelper.client.registerLocationListener(new CityLocationListener(unregisterAfter,callback));
    }

    public static void startActionLocation(Context context,String action) {
        if(LocationHelper.client == null){
            initClient(context);
        }
        LocationHelper.client.registerLocationListener(new CoordinateLocationListener(action));
    }

    public static void checkGpsOrPrompt(AppCompatActivity activity, int code, LocationCallback callback) {
        if (LocationHelper.isGpsEnabled()) {
            LocationHelper.startLocation();
        }else{
            // Without GPS, locating is not started. The dialog cannot be dismissed except by its
            // buttons: cancel reports unavailable, and settings opens the GPS settings with the
            // given code.
            new AlertDialog.Builder(activity)
                    .setTitle("设置")
                    .setMessage("打开GPS")
                    .setNegativeButton("取消", new CancelGpsListener(callback))
                    .setPositiveButton("设置", new OpenGpsSettingsListener(activity,code))
                    .setCancelable(false)
                    .show();
        }
    }

}
