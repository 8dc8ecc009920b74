package com.landatro.doctormrb.ui.main.patient;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;

/**
 * Response converter of PatientApi: binds the payload type String for JsonResponseConverter.
 */
class StringConverterC extends JsonResponseConverter<BaseModel<String>> {
    final PatientApi owner;

    StringConverterC(PatientApi owner) {
        this.owner = owner;
    }
}
