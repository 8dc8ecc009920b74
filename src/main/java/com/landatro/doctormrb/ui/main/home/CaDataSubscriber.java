/*
 * Forwards the CaDataContent in the reply to the view's showCaDataContent. It reads no status
 * flag, so the view gets getData's value whatever the model reports.
 */
package com.landatro.doctormrb.ui.main.home;

import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.belrirel.calib.CaDataContent;

class CaDataSubscriber extends BaseSubscriber<BaseModel<CaDataContent>> {

  final HomePresenter presenter;

  CaDataSubscriber(HomePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(BaseModel<CaDataContent> model) {
    presenter.getView().showCaDataContent(model.getData());

  }
}
