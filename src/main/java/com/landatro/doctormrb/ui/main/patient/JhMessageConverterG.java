package com.landatro.doctormrb.ui.main.patient;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.patient.inhospital.JhMessage;

/**
 * Response converter of PatientApi: binds the payload type JhMessage for JsonResponseConverter.
 */
class JhMessageConverterG extends JsonResponseConverter<BaseModel<JhMessage>> {
    final PatientApi owner;

    JhMessageConverterG(PatientApi owner) {
        this.owner = owner;
    }
}
