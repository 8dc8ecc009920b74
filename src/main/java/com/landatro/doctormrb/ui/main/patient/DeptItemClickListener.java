/*
 * Handles a department tap. It records the selection, opens the ward panel, asks the presenter for
 * that department's ward list and routes ward taps to WardItemClickListener.
 */
package com.landatro.doctormrb.ui.main.patient;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.landatro.doctormrb.ui.main.patient.adapter.DeptAdapter;
import com.landatro.doctormrb.ui.main.patient.bean.DeptCode;

class DeptItemClickListener implements DeptAdapter.OnDeptClickListener {
    final PatientFragment fragment;

    DeptItemClickListener(PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.selectedDeptCode = fragment.deptCodes.get(position);
        // Name and patient count are joined with no separator, so "Surgery" and 12 give
        // "Surgery12".
        fragment.tvPatientWard.setText(fragment.deptCodes.get(position).getDeptName() + fragment.deptCodes.get(position).getPatientCount());

        fragment.relayWard.setVisibility(View.VISIBLE);
        fragment.rcvCode.setVisibility(View.VISIBLE);
        fragment.rcvCode.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        fragment.loadingDialog.show();
        ((PatientPresenter) fragment.presenter).getWardList("1", fragment.buildDeptParams(fragment.deptCodes.get(position)));

        // A new WardItemClickListener is attached on every department tap, after the ward request
        // has been issued.
        fragment.wardAdapter.setOnItemClickListener(new WardItemClickListener(this));
    }
}
