package com.landatro.doctormrb.ui.main.home.apartment;

import com.landatro.doctormrb.ui.main.patient.bean.DeptCode;
import com.landatro.doctormrb.ui.main.patient.bean.WardCode;
import com.landatro.doctormrb.ui.main.patient.inhospital.PatientInfo;

import java.util.List;

/**
 * Results of the ward-round screen. type "0" is the first load, "1" a picker load or the next page.
 */
public interface DoctorRoundView {
    void showDepts(List<DeptCode> data, String type);

    void showWards(List<WardCode> data, String type);

    void showPatients(List<PatientInfo> data, int pages);

    void appendPatients(List<PatientInfo> data, int pages);

    void showFailure(String msg);

    void hideLoading();
}
