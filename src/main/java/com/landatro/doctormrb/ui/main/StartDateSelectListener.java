/*
 * Receives the date chosen in the start-date picker and writes it into HomeActivity's start text
 * view and startDate field, which the confirm button later sends.
 */
package com.landatro.doctormrb.ui.main;

import android.view.View;

import support.picker.widget.listener.OnTimeSelectListener;

import com.landatro.doctormrb.untils.DateUtils2;

import java.util.Date;

final class StartDateSelectListener implements OnTimeSelectListener {

    private final HomeActivity activity;

    StartDateSelectListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * @param date 返回选择的开始日期
     */
    @Override
    public void onTimeSelect(Date date, final View v) {//选中事件回调
        // Offset 0 goes through the same DateUtils2.formatDate that applyStartDateOffset calls
        // with a day count, so both paths give startDate one format.
        String startDate = DateUtils2.formatDate(date,0);
        activity.tvStartTime.setText("" + startDate);
        activity.startDate = startDate;
    }
}
