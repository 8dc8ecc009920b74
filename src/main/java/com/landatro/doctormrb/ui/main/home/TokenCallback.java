/*
 * Converter for a JSON response of BaseModel wrapping one Token; it keeps the HomeApiService
 * passed in and adds no behaviour.
 */
package com.landatro.doctormrb.ui.main.home;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.home.bean.Token;

class TokenCallback extends JsonResponseConverter<BaseModel<Token>> {
    final HomeApiService presenter;

    TokenCallback(HomeApiService presenter) {
        this.presenter = presenter;
    }
}
