/*
 * Gates a tap on a patient row: a row flagged confidential opens the detail screen only when the
 * logged-in user's EMR id matches the patient's super, request or parent doctor id, and otherwise
 * shows a toast; an unflagged row always opens.
 */
package com.landatro.doctormrb.ui.main.home.apartment;

import android.view.View;

import com.landatro.doctormrb.ui.main.patient.inhospital.adapter.PatientInfoAdapter;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * @description: 患者列表点击，保密病人仅限相关医生查看
 */
class ConfidentialPatientClickListener implements PatientInfoAdapter.ItemClickListener {
    final DoctorRoundActivity activity;

    ConfidentialPatientClickListener(DoctorRoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The flag is compared as the string "1", and the position indexes activity.patients, so
        // that list must hold the same rows the adapter is showing.
        if (activity.patients.get(position).getIsConfidential().equals("1")) {
            //保密病人，可获取病人主管医生id
            if (activity.loginDto.getEmrAccountInfo().getEmrUserId().equals(activity.patients.get(position).getSuperDoctorId()) || activity.loginDto.getEmrAccountInfo().getEmrUserId().equals(activity.patients.get(position).getRequestDoctorId()) || activity.loginDto.getEmrAccountInfo().getEmrUserId().equals(activity.patients.get(position).getParentDoctorId())) {
                //登录的用户id和病人管理医生一致时，可查看病人详细信息
                activity.openPatientDetail(position);
            } else {
                //不一致时，toast提示
                ToastUtils.show("该患者是保密病人，您暂时没有权限查看患者信息");
            }
        } else {
            //非保密病人，可查看病人详细信息
            activity.openPatientDetail(position);
        }
    }
}
