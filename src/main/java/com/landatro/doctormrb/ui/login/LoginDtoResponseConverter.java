/*
 * Gives OkGo the converter that parses the login reply into a BaseModel of LoginDto, and holds the
 * LoginModel that created it.
 */
package com.landatro.doctormrb.ui.login;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.login.bean.LoginDto;

class LoginDtoResponseConverter extends JsonResponseConverter<BaseModel<LoginDto>> {
    final LoginModel model;

    LoginDtoResponseConverter(LoginModel model) {
        this.model = model;
    }
}
