/*
 * Reacts to bottom bar tab selection in HomeActivity. It warns when no network type is reported,
 * sets preference flags for the chosen tab, and moves the pager to the same index without
 * animation. Selecting home while ispatienthome is "0" and the default type is "1" runs the ticket
 * login that initData skipped. Setting the flag to "1" keeps later selections from repeating it.
 */
package com.landatro.doctormrb.ui.main;

import android.text.TextUtils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.landatro.doctormrb.untils.NetworkUtils;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.ToastUtils;

final class HomeTabSelectListener extends BottomNavigationBar.SimpleOnTabSelectedListener {

    private final HomeActivity activity;

    HomeTabSelectListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        super.onTabSelected(position);
        // The warning does not stop the flags or the page switch below.
        if(TextUtils.isEmpty(NetworkUtils.getNetworkType(activity))) {
            ToastUtils.show("网络连接失败，请检查网络");
        }
        if (position == 0) {
            String is_patienthome = PreferenceHelper.getInstance().getString("ispatienthome");
            if (is_patienthome.equals("0")) {
                if (activity.defaultType.equals("1")) {
                    String myTicket = PreferenceHelper.getInstance().getString("ticket");
                    PreferenceHelper.getInstance().putString("ispatienthome", "1");
                    activity.presenter.loadHomeData(myTicket);
                }
            }
        } else if (position == 1) {
            PreferenceHelper.getInstance().putString("patient_home", "0");
            PreferenceHelper.getInstance().putString("is_patient_list", "1");
        } else if (position == 2) {
            PreferenceHelper.getInstance().putString("", "1");
            PreferenceHelper.getInstance().putString("patient_home", "1");
        }
        activity.mVpHome.setCurrentItem(position, false);
    }
}
