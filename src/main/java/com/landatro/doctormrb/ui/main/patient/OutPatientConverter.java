package com.landatro.doctormrb.ui.main.patient;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.OutPatient;

/**
 * Response converter of PatientApi: binds the payload type OutPatient for JsonResponseConverter.
 */
class OutPatientConverter extends JsonResponseConverter<BaseModel<OutPatient>> {
    final PatientApi owner;

    OutPatientConverter(PatientApi owner) {
        this.owner = owner;
    }
}
