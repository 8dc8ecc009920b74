/*
 * Gives OkGo the converter that parses the verify-code reply into a BaseModel of String.
 */
package com.landatro.doctormrb.ui.login;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;

class StringResponseConverter extends JsonResponseConverter<BaseModel<String>> {
    final LoginModel model;

    StringResponseConverter(LoginModel model) {
        this.model = model;
    }
}
