/*
 * Default ward-row handler installed by initData. Picking a ward stores its range type in
 * preferences, restarts paging at 1, marks it selected and labels the header. It then hides the
 * picker panels and loads the ward's first patient page with type "0". DeptClickListener replaces
 * it with DeptWardClickListener, which repeats these steps.
 */
package com.landatro.doctormrb.ui.main.home.apartment;

import android.view.View;

import com.landatro.doctormrb.ui.main.patient.adapter.WardAdapter;
import com.zhuxing.baseframe.utils.PreferenceHelper;

/**
 * @description: 点击护理单元后加载该单元的患者列表
 */
class WardCodeClickListener implements WardAdapter.OnWardClickListener {
    final DoctorRoundActivity activity;

    WardCodeClickListener(DoctorRoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        PreferenceHelper.getInstance().put("in_rangType", activity.wards.get(position).getRangeType());
        activity.pageNum = 1;
        activity.selectedWard = activity.wards.get(position);
        activity.tvPatientCode.setText("" + activity.wards.get(position).getRangeName());
        activity.relayWard.setVisibility(View.INVISIBLE);
        activity.rcvWard.setVisibility(View.INVISIBLE);
        activity.rcvCode.setVisibility(View.INVISIBLE);
        activity.loadingDialog.show();
        activity.mPresenter.loadPatients("0", activity.buildWardParams(activity.pageNum, activity.wards.get(position)));
    }
}
