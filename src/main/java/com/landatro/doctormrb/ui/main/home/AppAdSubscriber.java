/*
 * Handles the advertisement list reply for the home screen. A valid, non-empty list is cached in
 * DataCache and passed to the view's showAds, and session-type errors show their message. On a
 * stream error it shows whatever list DataCache last stored, so the cache written in onNext is the
 * one the error path reads.
 */
package com.landatro.doctormrb.ui.main.home;

import android.content.Context;
import android.util.Log;

import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.home.bean.AppAdDto;

import io.reactivex.disposables.Disposable;

import java.util.List;

class AppAdSubscriber extends LoadingSubscriber<BaseModel<List<AppAdDto>>> {

  final HomePresenter presenter;

  AppAdSubscriber(HomePresenter presenter, Context context) {
    super(context);
    this.presenter = presenter;
  }

  @Override
  public void onNext(BaseModel<List<AppAdDto>> model) {
    super.onNext(model);
    if (model.isDataRight() && model.getData() != null && model.getData().size() > 0) {
      DataCache.getInstance().saveAdverts(model.getData());
      ((HomeView) presenter.getView()).showAds(model.getData());
    } else if (model.isSSOError() || model.isTIKETError() || model.isLOGINError()) {
      presenter.getView().showMessage(model.getErrMsg());
    }else{
        // An empty or invalid result that is not a session error shows the default banner
        // and does not call showAds.
        presenter.getView().showDefaultBanner();
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    // Reads the list saved by an earlier successful onNext. If none was saved, showAds gets
    // whatever getAdverts returns.
    List subList = DataCache.getInstance().getAdverts();
    Log.e ("tag_subList",subList+"");
    ((HomeView) presenter.getView()).showAds(subList);
  }

  @Override
  public void onSubscribe(Disposable d) {
    super.onSubscribe(d);

  }

}
