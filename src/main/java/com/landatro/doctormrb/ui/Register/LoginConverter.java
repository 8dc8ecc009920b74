/*
 * Parses the register reply into a BaseModel carrying a LoginDto through the shared JSON
 * converter, and keeps a reference to the owning RegisterModel.
 */
package com.landatro.doctormrb.ui.Register;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.login.bean.LoginDto;

class LoginConverter extends JsonResponseConverter<BaseModel<LoginDto>> {
    final RegisterModel model;

    LoginConverter(RegisterModel owner) {

        super();
        model = owner;
    }
}
