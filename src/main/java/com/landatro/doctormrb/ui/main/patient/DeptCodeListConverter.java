package com.landatro.doctormrb.ui.main.patient;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.patient.bean.DeptCode;

import java.util.List;

/**
 * Response converter of PatientApi: binds the payload type List<DeptCode> for JsonResponseConverter.
 */
class DeptCodeListConverter extends JsonResponseConverter<BaseModel<List<DeptCode>>> {
    final PatientApi owner;

    DeptCodeListConverter(PatientApi owner) {
        this.owner = owner;
    }
}
