/*
 * Delivers the group list to the presenter's view after LoadingSubscriber handles the value.
 * Non-null data, even an empty list, goes to showGroupList, while a null body or null data calls
 * showEmptyView. Errors are only passed to the superclass, so the view receives neither call on
 * failure.
 */
package com.landatro.doctormrb.rongcloud.main;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;

import io.reactivex.disposables.Disposable;

import java.util.List;

class GroupListSubscriber extends LoadingSubscriber<BaseModel<List<GroupInfo>>> {
  final GroupListPresenter presenter;

  GroupListSubscriber(GroupListPresenter presenter, Context context) {
    super(context);
    this.presenter = presenter;
  }

  @Override
  public void onNext(BaseModel<List<GroupInfo>> body) {
    super.onNext(body);
    if (body != null && body.getData() != null) {
      List<GroupInfo> dataList = body.getData();
      presenter.getView().showGroupList(dataList);
    } else {
      presenter.getView().showEmptyView();
    }
  }

  @Override public void onError(Throwable e) {
    super.onError(e);
  }

  @Override public void onSubscribe(Disposable d) {
    super.onSubscribe(d);
  }
}
