/*
 * Passes a valid notes list to the view's showNotes and reports SSO, ticket and login errors
 * through showMessage. It caches nothing, and any other failed reply ends with no view call.
 */
package com.landatro.doctormrb.ui.main.home;

import android.content.Context;

import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.home.bean.AppNotesDto;

import io.reactivex.disposables.Disposable;

import java.util.List;

class AppNotesSubscriber extends LoadingSubscriber<BaseModel<List<AppNotesDto>>> {

  final HomePresenter presenter;

  AppNotesSubscriber(HomePresenter presenter,Context context) {
    super(context);
    this.presenter = presenter;
  }

  @Override
  public void onNext(BaseModel<List<AppNotesDto>> model) {
    super.onNext(model);
    // Only null data is rejected here, so an empty list still reaches showNotes.
    if (model.isDataRight() && model.getData() != null) {
      ((HomeView) presenter.getView()).showNotes(model.getData());
    } else if (model.isSSOError() || model.isTIKETError() || model.isLOGINError()) {
      presenter.getView().showMessage(model.getErrMsg());
    }
  }

  @Override
  public void onSubscribe(Disposable d) {
    super.onSubscribe(d);

  }

}
