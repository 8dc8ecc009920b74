/*
 * Converter for a JSON response of BaseModel wrapping a list of AppNotesDto; beyond keeping the
 * HomeApiService passed in, it declares nothing, leaving all behaviour to its superclass.
 */
package com.landatro.doctormrb.ui.main.home;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.home.bean.AppNotesDto;

import java.util.List;

class AppNotesListCallback extends JsonResponseConverter<BaseModel<List<AppNotesDto>>> {
    final HomeApiService presenter;

    AppNotesListCallback(HomeApiService presenter) {
        this.presenter = presenter;
    }
}
