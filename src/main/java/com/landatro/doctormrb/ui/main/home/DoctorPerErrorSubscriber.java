/*
 * Shows a valid DoctorPer through showDoctorPer and reports session-type errors through
 * showMessage. It keeps LoadingSubscriber's own onSubscribe, onError and onComplete, unlike
 * DoctorPerSubscriber and DoctorPerSilentSubscriber, which give those methods empty bodies.
 */
package com.landatro.doctormrb.ui.main.home;

import android.content.Context;

import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.home.bean.DoctorPer;

class DoctorPerErrorSubscriber extends LoadingSubscriber<BaseModel<DoctorPer>> {

  final HomePresenter presenter;

  DoctorPerErrorSubscriber(HomePresenter presenter,Context context) {
      super(context);
    this.presenter = presenter;
  }

  @Override
  public void onNext(BaseModel<DoctorPer> model) {
      super.onNext(model);
    if (model.isDataRight() && model.getData() != null) {
      presenter.getView().showDoctorPer(model.getData());
    } else if (model.isSSOError() || model.isTIKETError() || model.isLOGINError()) {
      presenter.getView().showMessage(model.getErrMsg());
    }
  }

}
