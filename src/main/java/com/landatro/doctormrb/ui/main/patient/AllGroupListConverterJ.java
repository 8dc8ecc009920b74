package com.landatro.doctormrb.ui.main.patient;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.AllGroup;

import java.util.List;

/**
 * Response converter of PatientApi: binds the payload type List<AllGroup> for JsonResponseConverter.
 */
class AllGroupListConverterJ extends JsonResponseConverter<BaseModel<List<AllGroup>>> {
    final PatientApi owner;

    AllGroupListConverterJ(PatientApi owner) {
        this.owner = owner;
    }
}
