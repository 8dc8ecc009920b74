/*
 * Behaves the same as DoctorPerSilentSubscriber. A valid DoctorPer goes to showDoctorPer, invalid
 * replies are ignored, and LoadingSubscriber sees only onNext, through its super call. Session
 * errors and stream errors never reach the view.
 */
package com.landatro.doctormrb.ui.main.home;

import android.content.Context;

import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.home.bean.DoctorPer;

import io.reactivex.disposables.Disposable;

class DoctorPerSubscriber extends LoadingSubscriber<BaseModel<DoctorPer>> {

  final HomePresenter presenter;

  DoctorPerSubscriber(HomePresenter presenter,Context context) {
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
   * Has no super call, so LoadingSubscriber never gets the Disposable on subscribe.
   */
  @Override
  public void onSubscribe(Disposable d) {

  }

}
