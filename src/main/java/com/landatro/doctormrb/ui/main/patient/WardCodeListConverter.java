package com.landatro.doctormrb.ui.main.patient;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.patient.bean.WardCode;

import java.util.List;

/**
 * Response converter of PatientApi: binds the payload type List<WardCode> for JsonResponseConverter.
 */
class WardCodeListConverter extends JsonResponseConverter<BaseModel<List<WardCode>>> {
    final PatientApi owner;

    WardCodeListConverter(PatientApi owner) {
        this.owner = owner;
    }
}
