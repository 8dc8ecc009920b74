package com.landatro.doctormrb.ui.main.home.apartment;

import com.landatro.doctormrb.ui.main.patient.PatientApi;
import com.landatro.mvplib.base.BaseMvpActivity;

/**
 * Backend calls of the ward-round screen: the patient API's departments, wards and in-hospital patients of a ward (paged).
 */
public class DoctorRoundModel extends PatientApi {

    public DoctorRoundModel(BaseMvpActivity activity) {
        super(activity);
    }
}
