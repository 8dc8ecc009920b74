/*
 * Handles the result of the call made after a doctor's first reply. On a successful BaseModel it
 * stores status "40" under consult_order_statue, posts a "first_replay" BusEvent, and reloads the
 * first page through queryOrdersPage. A bad model and a stream error both show the same warning.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish;

import core.common.bus.event.BusEvent;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("all") class FirstReplayObserver implements Observer<BaseModel<Integer>> {
  final UnfinishFragment fragment;

  FirstReplayObserver(UnfinishFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSubscribe(Disposable d) {

  }

  @Override public void onNext(BaseModel<Integer> value) {
    if (value.isDataRight()) {
      PreferenceHelper.getInstance().put("consult_order_statue", "40");
      EventBus.getDefault().post(new BusEvent("first_replay", ""));
      ((UnfinishPresenter) fragment.presenter).queryOrdersPage(fragment.buildRequestParams(false));
    } else {
      ToastUtils.showWarning("首次回复消息更新数据失败！");
    }
  }

  @Override public void onError(Throwable e) {
    ToastUtils.showWarning("首次回复消息更新数据失败！");

  }

  @Override public void onComplete() {

  }
}
