/*
 * Converter for a JSON response of BaseModel wrapping one DoctorPer, with the same shape as
 * DoctorPerCallback; it only stores the HomeApiService passed in.
 */
package com.landatro.doctormrb.ui.main.home;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.home.bean.DoctorPer;

class SecondDoctorPerCallback extends JsonResponseConverter<BaseModel<DoctorPer>> {
    final HomeApiService presenter;

    SecondDoctorPerCallback(HomeApiService presenter) {
        this.presenter = presenter;
    }
}
