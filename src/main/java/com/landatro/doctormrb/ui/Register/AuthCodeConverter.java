/*
 * Parses the verification-code reply into a BaseModel with a String payload through the shared
 * JSON converter, and keeps a reference to the owning RegisterModel.
 */
package com.landatro.doctormrb.ui.Register;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;

class AuthCodeConverter extends JsonResponseConverter<BaseModel<String>> {
    final RegisterModel model;

    AuthCodeConverter(RegisterModel owner) {

        super();
        model = owner;
    }
}
