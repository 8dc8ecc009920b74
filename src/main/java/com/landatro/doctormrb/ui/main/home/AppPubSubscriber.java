/*
 * Handles the public hospital service list. A valid, non-empty list is cached, sorted with
 * HomePresenter.AppPubSortComparator and shown through showPublications. Session-type errors show
 * their message, and any other outcome shows a short toast. A stream error shows the cached list
 * instead.
 */
package com.landatro.doctormrb.ui.main.home;

import android.content.Context;
import android.util.Log;

import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.home.bean.AppPubDto;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

class AppPubSubscriber extends LoadingSubscriber<BaseModel<List<AppPubDto>>> {

  final HomePresenter presenter;
    AppPubSubscriber(HomePresenter presenter,Context context) {
    super(context);
    this.presenter = presenter;
  }

  @Override
  public void onNext(BaseModel<List<AppPubDto>> model) {
    super.onNext(model);
    if (model.isDataRight() && model.getData() != null&& model.getData().size() > 0) {
      DataCache.getInstance().saveHospitals(model.getData());
      List<AppPubDto> subList = model.getData();
      // Sorts in place, so the order shown comes from the comparator and not from the order the
      // server sent.
      Collections.sort(subList, new HomePresenter.AppPubSortComparator());
      ((HomeView) presenter.getView()).showPublications(subList);

    } else if (model.isSSOError() || model.isTIKETError() || model.isLOGINError()) {
      presenter.getView().showMessage(model.getErrMsg());
    }else { //无数据
        ToastUtils.showShort("暂无医院服务配置");
    }
  }
  @Override public void onError(Throwable error) {
    super.onError(error);
      // Falls back to the list that saveHospitals stored on an earlier success, and passes it to
      // the view without sorting it again here.
      List<AppPubDto> subList = DataCache.getInstance().getHospitals();
      ((HomeView) presenter.getView()).showPublications(subList);
  }
  @Override
  public void onSubscribe(Disposable d) {
    super.onSubscribe(d);
    Log.e("tag_subscribe","======="+d);
  }

}
