/*
 * Shows a successful String result through the view's showToast and reports SSO and ticket errors
 * through showMessage. It does not test isLOGINError, so a login error with no valid data produces
 * no view call here.
 */
package com.landatro.doctormrb.ui.main.home;

import android.content.Context;

import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.common.net.model.BaseModel;

import io.reactivex.disposables.Disposable;

class StringDataSubscriber extends LoadingSubscriber<BaseModel<String>> {

  final HomePresenter presenter;

  StringDataSubscriber(HomePresenter presenter,Context context) {
    super(context);
    this.presenter = presenter;
  }

  @Override
  public void onNext(BaseModel<String> model) {
    super.onNext(model);
    if (model.isDataRight() && model.getData() != null) {
      presenter.getView().showToast(model.getData());
    } else if (model.isSSOError() || model.isTIKETError()) {
      presenter.getView().showMessage(model.getErrMsg());
    }
  }

  @Override
  public void onSubscribe(Disposable d) {
    super.onSubscribe(d);

  }

}
