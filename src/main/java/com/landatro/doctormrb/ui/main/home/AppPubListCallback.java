/*
 * Converter for a JSON response of BaseModel wrapping a list of AppPubDto; it only stores the
 * HomeApiService it was given, so all parsing comes from its superclass.
 */
package com.landatro.doctormrb.ui.main.home;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.home.bean.AppPubDto;

import java.util.List;

class AppPubListCallback extends JsonResponseConverter<BaseModel<List<AppPubDto>>> {
    final HomeApiService presenter;

    AppPubListCallback(HomeApiService presenter) {
        this.presenter = presenter;
    }
}
