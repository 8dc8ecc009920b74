/*
 * Converter for a JSON response of BaseModel wrapping one CaDataContent; it holds the
 * HomeApiService passed in and otherwise relies entirely on its superclass.
 */
package com.landatro.doctormrb.ui.main.home;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.belrirel.calib.CaDataContent;

class CaDataContentCallback extends JsonResponseConverter<BaseModel<CaDataContent>> {
    final HomeApiService presenter;

    CaDataContentCallback(HomeApiService presenter) {
        this.presenter = presenter;
    }
}
