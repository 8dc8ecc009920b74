/*
 * Response converter typed for a BaseModel wrapping an AppVersion; it stores the MineModel given
 * to its constructor and overrides nothing.
 */
package com.landatro.doctormrb.ui.main.mine;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.mociredoctor.AppUpdateManager.AppVersion;

class AppVersionObserver extends JsonResponseConverter<BaseModel<AppVersion>> {

  final MineModel presenter;

  AppVersionObserver(MineModel presenter) {
    this.presenter = presenter;
  }
}
