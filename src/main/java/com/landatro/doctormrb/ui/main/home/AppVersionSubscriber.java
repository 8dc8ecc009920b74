/*
 * Forwards the version-check reply data straight to the view's showAppVersion. It reads no status
 * flag, so the view gets whatever getData returns, whether or not the model reports success.
 */
package com.landatro.doctormrb.ui.main.home;

import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.mociredoctor.AppUpdateManager.AppVersion;

class AppVersionSubscriber extends BaseSubscriber<BaseModel<AppVersion>> {

  final HomePresenter presenter;

  AppVersionSubscriber(HomePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(BaseModel<AppVersion> model) {
    presenter.getView().showAppVersion(model.getData());
  }
}
