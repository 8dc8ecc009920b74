/*
 * Shows a valid DoctorPer through showDoctorPer and does nothing in any other case. The base class
 * sees only onNext, through the super call. An invalid reply or a stream error produces no message
 * and no view call.
 */
package com.landatro.doctormrb.ui.main.home;

import android.content.Context;

import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.home.bean.DoctorPer;

import io.reactivex.disposables.Disposable;

class DoctorPerSilentSubscriber extends LoadingSubscriber<BaseModel<DoctorPer>> {

  final HomePresenter presenter;

  DoctorPerSilentSubscriber(HomePresenter presenter,Context context) {
    super(context);
    this.presenter = presenter;
  }

  @Override
  public void onNext(BaseModel<DoctorPer> model) {
    super.onNext(model);
    if (model.isDataRight() && model.getData() != null) {
      presenter.getView().showDoctorPer(model.getData());
    }
  }
  // the empty overrides suppress the base class handling
  @Override public void onComplete() {
  }
  @Override public void onError(Throwable error) {
  }
  /**
   * Has no super call, so LoadingSubscriber never receives the Disposable or any subscribe-time
   * handling.
   */
  @Override
  public void onSubscribe(Disposable d) {

  }

}
