/*
 * Converts the schedule endpoint's JSON response into a BaseModel of DoctorArrange, inheriting all
 * of its parsing from JsonResponseConverter; DoctorArrangeModel installs it on the schedule
 * request.
 */
package com.landatro.doctormrb.services.consult;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.consult.bean.DoctorArrange;

class DoctorArrangeCallback extends JsonResponseConverter<BaseModel<DoctorArrange>> {

    final DoctorArrangeModel presenter;

    DoctorArrangeCallback(DoctorArrangeModel presenter) {
        this.presenter = presenter;
    }
}
