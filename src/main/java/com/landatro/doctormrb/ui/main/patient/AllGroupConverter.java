package com.landatro.doctormrb.ui.main.patient;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.AllGroup;

/**
 * Response converter of PatientApi: binds the payload type AllGroup for JsonResponseConverter.
 */
class AllGroupConverter extends JsonResponseConverter<BaseModel<AllGroup>> {
    final PatientApi owner;

    AllGroupConverter(PatientApi owner) {
        this.owner = owner;
    }
}
