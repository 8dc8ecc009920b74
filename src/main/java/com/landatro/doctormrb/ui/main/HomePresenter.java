/*
 * Presenter that logs in again with a saved ticket. loadHomeData builds a request map from stored
 * location, device and push values and passes it to LoginApi.login. The result goes to a
 * LoginCallback, which reports back through MainView. Only the activity form of createModel builds
 * a LoginApi.
 */
package com.landatro.doctormrb.ui.main;

import android.text.TextUtils;

import com.landatro.doctormrb.common.CommonUtils;
import com.landatro.doctormrb.common.DeviceUtils;
import com.landatro.doctormrb.ui.main.patient.LoginApi;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends BasePresenter<MainView, LoginApi> {

    public HomePresenter(BaseMvpActivity activity) {
        super(activity);
    }

    @Override
    public LoginApi createModel(BaseMvpActivity activity) {
        return new LoginApi(activity);
    }

    @Override
    public LoginApi createModel(com.trello.rxlifecycle2.components.support.RxFragment lifecycleProvider) {
        // The fragment form of createModel supplies no model.
        return null;
    }

    public void loadHomeData(String ticket) {
        // Subscribing starts the request, and LoginCallback receives its result.
        getModel().login(buildParams(ticket)).subscribe(new LoginCallback(this, context));
    }


    private Map<String, Object> buildParams(String ticket) {
        String latitude = PreferenceHelper.getInstance().getString("location_latitude");//纬度
        String longitude = PreferenceHelper.getInstance().getString("location_longitude");//经度
        String deviceId = DeviceUtils.getDeviceId(context);
        String pushToken=PreferenceHelper.getInstance().getString("pushDeviceToken");
        // A null or empty push token falls back to the device id.
        if(pushToken==null|| TextUtils.isEmpty(pushToken)){
            pushToken=deviceId;
        }
        Map<String, Object> params = new HashMap<>();

        params.put("appCode", "2");
        params.put("city", "");
        params.put("code", "");
        params.put("country", "");
        params.put("deviceCode", deviceId);
        params.put("deviceId", deviceId);
        params.put("deviceModel",  CommonUtils.getTitleWithName());
        // Prefixing with an empty string turns a null coordinate into the text "null" instead of
        // leaving the entry out.
        params.put("latitude", "" + latitude);
        params.put("longitude", "" + longitude);
        params.put("plat", "AD");
        params.put("province", "");
        params.put("pushDeviceToken", pushToken);
        params.put("pushPlatType", CommonUtils.getRomType());
        params.put("sysVersion", DeviceUtils.getSdkVersion());
        // The ticket is sent unchanged, and LoginCallback stores the one returned in the reply.
        params.put("ticket", ticket);
        params.put("version", "4.7.4");

        return params;
    }
}
