/*
 * Converter for a JSON response of BaseModel wrapping a String; it holds the HomeApiService passed
 * in and adds nothing else.
 */
package com.landatro.doctormrb.ui.main.home;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;

class SecondStringResponseCallback extends JsonResponseConverter<BaseModel<String>> {
    final HomeApiService presenter;

    SecondStringResponseCallback(HomeApiService presenter) {
        this.presenter = presenter;
    }
}
