/*
 * Handles a ward range tap after a department was chosen, reaching the fragment through the
 * DeptItemClickListener that created it. It hides the ward panel and both lists, stores the range
 * type and shows the range name. It then hands the presenter and range to the in-hospital layout
 * and requests page 0 of in-hospital patients for that range.
 */
package com.landatro.doctormrb.ui.main.patient;

import android.view.View;

import com.landatro.doctormrb.ui.main.patient.adapter.WardAdapter;
import com.landatro.doctormrb.ui.main.patient.bean.WardCode;
import com.landatro.doctormrb.ui.main.patient.inhospital.CommunLayout;
import com.zhuxing.baseframe.utils.PreferenceHelper;

class WardItemClickListener implements WardAdapter.OnWardClickListener {
    final DeptItemClickListener owner;

    WardItemClickListener(DeptItemClickListener outer) {
        this.owner = outer;
    }

    @Override
    public void onItemClick(View view, int position) {
        owner.fragment.relayWard.setVisibility(View.INVISIBLE);
        owner.fragment.rcvWard.setVisibility(View.INVISIBLE);
        owner.fragment.rcvCode.setVisibility(View.INVISIBLE);
        PreferenceHelper.getInstance().put("in_rangType", owner.fragment.wardCodes.get(position).getRangeType());
        // As in CodeItemClickListener, position indexes fragment.wardCodes and a null range name
        // shows as "null".
        owner.fragment.tvPatientCode.setText(owner.fragment.wardCodes.get(position).getRangeName() + "");

        //然后进行网络查询
        CommunLayout communLayout = (CommunLayout) owner.fragment.getFlipperAt(0).getCurrentView();
        communLayout.setPresenterPatient(owner.fragment.presenter);
        communLayout.setWardCode(owner.fragment.wardCodes.get(position));
        owner.fragment.loadingDialog.show();
        ((PatientPresenter) owner.fragment.presenter).getInHospitalPatients("0", owner.fragment.buildWardParams(owner.fragment.wardCodes.get(position)));
    }
}
