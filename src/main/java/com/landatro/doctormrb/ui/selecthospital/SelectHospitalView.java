package com.landatro.doctormrb.ui.selecthospital;

import com.landatro.doctormrb.ui.selecthospital.bean.HospitalInfoVo;

import java.util.List;

/**
 * Shows the hospitals the backend lists.
 */
public interface SelectHospitalView {
    void showHospitals(List<HospitalInfoVo> hospitals);
}
