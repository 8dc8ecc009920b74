/*
 * Hosts the React Native screen registered as MocireDoctor and prepares its window. It sets a
 * transparent-alpha status bar in the app's primary color, blocks screenshots for builds outside
 * one channel, and adds an optional watermark. Launching is delegated to
 * ReactNativeLaunchDelegate, and destroying the activity removes the stored moduleName entry.
 */
package com.landatro.doctormrb.rn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.doctormrb.untils.WatermarkUtils;
import com.landatro.doctormrb.untils.store.PreferenceStore;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.AnalyticsConfig;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.RomUtils;
import com.zhuxing.baseframe.utils.StringUtils;

public class ReactNativeActivity extends ReactActivity {

    String emptyText = "";

    /**
     * Returns true only on an EMUI ROM, and only when the intent carries data with the
     * hmspushscheme scheme.
     */
    final boolean isHmsPushIntent() {
        String brand = RomUtils.getRomType();
        if ("sys_emui".equals(brand)) {
            return getIntent() != null && getIntent().getData() != null && !StringUtils.isEmpty(getIntent().getScheme()) && getIntent().getScheme().equals("hmspushscheme");
        } else {
            return false;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarAlpha(0f);
        // fitsSystemWindows keeps the content below the status bar rather than drawn under it.
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(AppUtils.getPrimaryColorRes());
        immersionBar.init();

        // 非指定渠道时禁止截屏
        switch ("_online") {
            // The switch value is the constant _online, so this case always runs.
            case "_online": {
                String channel = AnalyticsConfig.getChannel(this);
                if (channel == null || !channel.equals("landatro")) {

                    // FLAG_SECURE blocks screenshots and screen recording of this window whenever
                    // the channel is missing or differs from landatro.
                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
                break;
            }
        }

        //添加水印
        String isAddWaterMarkrResult = PreferenceHelper.getInstance().getString("is_water_mark");
        // The watermark is added only when the is_water_mark preference equals 1.
        if (!TextUtils.isEmpty(isAddWaterMarkrResult) && isAddWaterMarkrResult.equals("1")) {
            WatermarkUtils.addWatermark(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // moduleName lives in PreferenceStore beyond this activity, so it is removed here when the
        // activity is destroyed.
        PreferenceStore.remove("moduleName");
    }

    // 创建载入 ReactNative 页面的代理
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactNativeLaunchDelegate(this, this, getMainComponentName());
    }

    @Override
    protected String getMainComponentName() {
        // This name must match the component registered on the JavaScript side with AppRegistry.
        return "MocireDoctor";
    }


}
