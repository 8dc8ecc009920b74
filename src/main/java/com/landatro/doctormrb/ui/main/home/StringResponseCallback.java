/*
 * Converter for a JSON response of BaseModel wrapping a String; it keeps the HomeApiService passed
 * in and adds no behaviour.
 */
package com.landatro.doctormrb.ui.main.home;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;

class StringResponseCallback extends JsonResponseConverter<BaseModel<String>> {
    final HomeApiService presenter;

    StringResponseCallback(HomeApiService presenter) {
        this.presenter = presenter;
    }
}
