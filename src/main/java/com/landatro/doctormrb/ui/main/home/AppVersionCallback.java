/*
 * Converter for a JSON response of BaseModel wrapping one AppVersion; it holds the HomeApiService
 * passed in and otherwise relies entirely on its superclass.
 */
package com.landatro.doctormrb.ui.main.home;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.mociredoctor.AppUpdateManager.AppVersion;

class AppVersionCallback extends JsonResponseConverter<BaseModel<AppVersion>> {
    final HomeApiService presenter;

    AppVersionCallback(HomeApiService presenter) {
        this.presenter = presenter;
    }
}
