/*
 * Fixes JsonResponseConverter's result type to BaseModel<LoginDto> for LoginApi.login and adds no
 * conversion code of its own. It only keeps the LoginApi that created it.
 */
package com.landatro.doctormrb.ui.main.patient;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.login.bean.LoginDto;

class PatientLoginCallback extends JsonResponseConverter<BaseModel<LoginDto>> {
    final LoginApi owner;

    PatientLoginCallback(LoginApi outer) {
        this.owner = outer;
    }

}
