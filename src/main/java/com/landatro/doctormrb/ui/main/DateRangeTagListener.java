/*
 * Handles taps on HomeActivity's date-range tags. It stores the tapped label as the selected time
 * type and shows it in a toast. It then either clears the custom start and end dates, or sets a
 * negative day offset and moves the start date back by that many days.
 */
package com.landatro.doctormrb.ui.main;

import android.view.View;

import com.zhuxing.baseframe.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class DateRangeTagListener implements TagFlowLayout.OnTagClickListener {
    final HomeActivity activity;

    DateRangeTagListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        this.activity.selectedTimeType = this.activity.timeNames[position];
        ToastUtils.show("" + this.activity.timeNames[position]);
        // Position 0 resets both dates and their labels. Positions 1 to 3 set -7, -30 and -60
        // days. Any higher position only updates the label.
        if (position == 0) {
            this.activity.startDate = "";
            this.activity.endDate = "";
            this.activity.tvStartTime.setText("自定义开始时间");
            this.activity.tvEndTime.setText("自定义结束时间");
        } else if (position == 1) {
            this.activity.recentDays = -7;
            this.activity.applyStartDateOffset(this.activity.recentDays);
        } else if (position == 2) {
            this.activity.recentDays = -30;
            this.activity.applyStartDateOffset(this.activity.recentDays);
        } else if (position == 3) {
            this.activity.recentDays = -60;
            this.activity.applyStartDateOffset(this.activity.recentDays);
        }
        return true;
    }
}
