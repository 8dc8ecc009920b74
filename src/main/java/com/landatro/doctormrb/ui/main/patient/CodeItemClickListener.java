/*
 * Handles a tap on a ward range in the code list. It shows the chosen range, stores its range
 * type, hides the ward picker and loads in-hospital patients for that range. The position indexes
 * fragment.wardCodes, so that list must match the adapter's items.
 */
package com.landatro.doctormrb.ui.main.patient;

import android.util.Log;
import android.view.View;

import com.landatro.doctormrb.ui.main.patient.adapter.WardAdapter;
import com.landatro.doctormrb.ui.main.patient.bean.WardCode;
import com.landatro.doctormrb.ui.main.patient.inhospital.CommunLayout;
import com.zhuxing.baseframe.utils.PreferenceHelper;

class CodeItemClickListener implements WardAdapter.OnWardClickListener {
    final PatientFragment fragment;

    CodeItemClickListener(PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.e("tag_code_dept", "范围2==" + fragment.wardCodes.get(position).getDeptCode());
        // Concatenating with an empty string turns a null range name into the text "null".
        fragment.tvPatientCode.setText(fragment.wardCodes.get(position).getRangeName() + "");
        PreferenceHelper.getInstance().put("in_rangType", fragment.wardCodes.get(position).getRangeType());
        fragment.relayWard.setVisibility(View.INVISIBLE);
        fragment.rcvWard.setVisibility(View.INVISIBLE);
        fragment.rcvCode.setVisibility(View.INVISIBLE);
        //然后进行网络查询
        CommunLayout communLayout = (CommunLayout) fragment.getFlipperAt(0).getCurrentView();
        // Flipper 0's current view must be a CommunLayout, or the cast above throws. It gets the
        // presenter and ward code before the request starts.
        communLayout.setPresenterPatient(fragment.presenter);
        communLayout.setWardCode(fragment.wardCodes.get(position));
        fragment.loadingDialog.show();
        ((PatientPresenter) fragment.presenter).getInHospitalPatients("0", fragment.buildWardParams(fragment.wardCodes.get(position)));
    }
}
