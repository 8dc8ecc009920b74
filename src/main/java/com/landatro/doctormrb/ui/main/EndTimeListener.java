/*
 * Checks the end date chosen in the picker against HomeActivity's start date, then either stores
 * it or resets the end field with a toast.
 */
package com.landatro.doctormrb.ui.main;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.landatro.doctormrb.untils.DateUtils2;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.Date;

class EndTimeListener implements support.picker.widget.listener.OnTimeSelectListener {
    final HomeActivity activity;

    EndTimeListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        String dateText = DateUtils2.formatDate(date, 0);
        // No end date is accepted before a start date exists.
        if (TextUtils.isEmpty(activity.startDate)) {
            ToastUtils.show("请先选择开始时间");
            activity.tvEndTime.setText("自定义结束时间");
            activity.endDate = "";
            return;
        }
        // Both dates are compared as integers, so each string must be all digits or
        // Integer.valueOf throws. An end date equal to the start date passes.
        int intValue = Integer.valueOf(dateText).intValue();
        if (Integer.valueOf(activity.startDate).intValue() > intValue) {
            ToastUtils.show("结束时间需大于开始时间");
            activity.tvEndTime.setText("自定义结束时间");
            activity.endDate = "";
            return;
        }
        Log.e("tag_time", activity.startDate);
        activity.endDate = dateText;
        activity.tvEndTime.setText("" + dateText);
    }
}
