package com.landatro.doctormrb;

import com.belrirel.calib.CaValidation;
import com.core.base.config.AppConfig;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.landatro.doctormrb.im.notify.RongCloudHelper;
import com.landatro.doctormrb.rn.AppReactNativeHost;
import com.landatro.doctormrb.untils.StatHelper;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.RomUtils;

import app.push.getui.GeTuiPush;
import app.push.huawei.HuaweiPush;
import app.push.xiaomi.XiaomiPush;

/**
 * The app's Application: the shared base, the React Native host, and the set-up of the CA component,
 * the IM, the vendor push of this ROM and the page statistics.
 */
public class DoctorApplication extends BaseApplication implements ReactApplication {
    private final ReactNativeHost reactNativeHost = new AppReactNativeHost(this);

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // CaValidation reads both once, when its singleton is built
        CaValidation.APP_ID = AppConfig.APPLICATION_ID;
        CaValidation.SERV_URL = AppConfig.caUrl();
        RongCloudHelper.initRongCloud(this);
        switch (RomUtils.getRomType()) {
            case "sys_emui":
                HuaweiPush.getInstance().init(this);
                break;
            case "sys_miui":
                XiaomiPush.getInstance().initPush(this);
                break;
            default:
                GeTuiPush.getInstance().initPush(this);
                break;
        }
        StatHelper.registerStatLifecycle(this);
    }
}
