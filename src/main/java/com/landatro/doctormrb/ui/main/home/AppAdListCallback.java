/*
 * Converter for a JSON response of BaseModel wrapping a list of AppAdDto; it only stores the
 * HomeApiService it was given, so all parsing comes from its superclass.
 */
package com.landatro.doctormrb.ui.main.home;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.home.bean.AppAdDto;

import java.util.List;

class AppAdListCallback extends JsonResponseConverter<BaseModel<List<AppAdDto>>> {
    final HomeApiService presenter;

    AppAdListCallback(HomeApiService presenter) {
        this.presenter = presenter;
    }
}
