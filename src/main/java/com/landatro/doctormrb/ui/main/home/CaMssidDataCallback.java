/*
 * Converter for a JSON response of BaseModel wrapping one CaMssidData; it keeps the HomeApiService
 * passed in and adds no behaviour of its own.
 */
package com.landatro.doctormrb.ui.main.home;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.belrirel.calib.CaMssidData;

class CaMssidDataCallback extends JsonResponseConverter<BaseModel<CaMssidData>> {
    final HomeApiService presenter;

    CaMssidDataCallback(HomeApiService presenter) {
        this.presenter = presenter;
    }
}
