/*
 * When a patient row is tapped, loads the current user from DataCache and writes the patient's
 * identifiers, the doctor id and fixed flags into PreferenceHelper. It then starts
 * ReactNativeActivity with a plain Intent. The Intent carries no extras, so these preference keys
 * are the only data handed to the activity in this code.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.ui.main.patient.outhospital.adapter.PatientAdapter.OnItemClickListener;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.Content;
import com.zhuxing.baseframe.utils.PreferenceHelper;

class LeaveHospitalItemClickListener implements OnItemClickListener {

    final CommunoutHosLayout layout;
    final Context            context;

    LeaveHospitalItemClickListener(CommunoutHosLayout layout, Context context){
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onItemClick(View view, int index) {

        // The login info is fetched again on every tap and stored on the layout. It must have a
        // HIS account, because the doctor id is read through it below.
        this.layout.loginInfo = DataCache.getInstance().getCurrentUser();

        Content patient = (Content) this.layout.patientList.get(index);
        // All keys are written before startActivity, so the values are in place when the activity
        // starts; moduleName marks the entry as "LeaveHospital" and is_water_mark is always "1".
        PreferenceHelper.getInstance().putString("moduleName", "LeaveHospital");
        PreferenceHelper.getInstance().putString("IdNo", patient.getIdNo());
        PreferenceHelper.getInstance().putString("name", patient.getName());
        PreferenceHelper.getInstance().putString("patientId", patient.getPatientId());
        PreferenceHelper.getInstance().putString("pid", patient.getPid());
        PreferenceHelper.getInstance().putString("doctorId", layout.loginInfo.getHisAccountInfo().getDoctorId());
        PreferenceHelper.getInstance().putString("is_water_mark", "1");
        context.startActivity(new Intent(context, ReactNativeActivity.class));
    }
}
