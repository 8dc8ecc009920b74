/*
 * Converts the token response into a BaseModel wrapping a Token; UnfinishModel.requestToken
 * installs it as that request's converter.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.home.bean.Token;

class TokenCallback extends JsonResponseConverter<BaseModel<Token>> {

    final UnfinishModel model;

    TokenCallback(UnfinishModel model) {
        this.model = model;
    }
}
