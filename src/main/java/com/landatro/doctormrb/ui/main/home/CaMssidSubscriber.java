/*
 * Forwards the CaMssidData in the reply to the view's showCaMssidData. It reads no status flag, so
 * the view gets getData's value whatever the model reports.
 */
package com.landatro.doctormrb.ui.main.home;

import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.belrirel.calib.CaMssidData;

class CaMssidSubscriber extends BaseSubscriber<BaseModel<CaMssidData>> {

  final HomePresenter presenter;

  CaMssidSubscriber(HomePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(BaseModel<CaMssidData> model) {
    presenter.getView().showCaMssidData(model.getData());

  }
}
