/*
 * Handles a tap on a department in the picker. It records the department as selectedDept, switches
 * the activity to ward mode ("0") and shows the ward list. It then asks for that department's
 * wards with type "1", which only refills the picker. It also replaces the ward adapter's click
 * handler with DeptWardClickListener.
 */
package com.landatro.doctormrb.ui.main.home.apartment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.landatro.doctormrb.ui.main.patient.adapter.DeptAdapter;

/**
 * @description: 点击科室后加载该科室的护理单元列表
 */
class DeptClickListener implements DeptAdapter.OnDeptClickListener {
    final DoctorRoundActivity activity;

    DeptClickListener(DoctorRoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.selectedDept = activity.depts.get(position);
        // Mode "0" makes a later tap on the ward header reload wards for selectedDept instead of
        // falling back to the default department.
        activity.listMode = "0";
        // Name and patient count are joined with no separator.
        activity.tvPatientWard.setText(activity.depts.get(position).getDeptName() + activity.depts.get(position).getPatientCount());
        activity.relayWard.setVisibility(View.VISIBLE);
        activity.rcvCode.setVisibility(View.VISIBLE);
        activity.rcvCode.setLayoutManager(new LinearLayoutManager(activity));
        activity.mPresenter.loadWards("1", activity.buildDeptParams(activity.depts.get(position)));
        activity.wardAdapter.setOnItemClickListener(new DeptWardClickListener(DeptClickListener.this));
    }
}
