/*
 * Handles a ward row once a department has been picked. It saves the ward's range type to
 * preferences, restarts paging at 1 and records the ward as selected. It then hides the picker
 * panels, labels the header and loads that ward's first patient page with type "0".
 */
package com.landatro.doctormrb.ui.main.home.apartment;

import android.view.View;

import com.landatro.doctormrb.ui.main.patient.adapter.WardAdapter;
import com.zhuxing.baseframe.utils.PreferenceHelper;

/**
 * @description: 选择科室后，护理单元列表的点击处理
 */
class DeptWardClickListener implements WardAdapter.OnWardClickListener {
    final DeptClickListener parent;

    DeptWardClickListener(DeptClickListener parent) {
        this.parent = parent;
    }

    /**
     * 点击护理单元后列表刷新
     */
    @Override
    public void onItemClick(View view, int position) {
        PreferenceHelper.getInstance().put("in_rangType", parent.activity.wards.get(position).getRangeType());
        // Paging is reset before the load, so a later load-more continues from this ward's first
        // page rather than from the previous ward's page.
        parent.activity.pageNum = 1;
        parent.activity.selectedWard = parent.activity.wards.get(position);
        parent.activity.relayWard.setVisibility(View.INVISIBLE);
        parent.activity.rcvWard.setVisibility(View.INVISIBLE);
        parent.activity.rcvCode.setVisibility(View.INVISIBLE);
        parent.activity.tvPatientCode.setText("" + parent.activity.wards.get(position).getRangeName());
        parent.activity.loadingDialog.show();
        parent.activity.mPresenter.loadPatients("0", parent.activity.buildWardParams(parent.activity.pageNum, parent.activity.wards.get(position)));
    }
}
