/*
 * Delivers one group's info to the presenter's view. super.onNext runs first, then a non-null body
 * with non-null data is passed to showGroupInfo together with the groupId this subscriber was
 * created for. A null body or null data triggers no view call, not even an empty view, and errors
 * are only passed on to LoadingSubscriber.
 */
package com.landatro.doctormrb.rongcloud.main;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;

import io.reactivex.disposables.Disposable;

class GroupInfoSubscriber extends LoadingSubscriber<BaseModel<GroupInfo>> {
  final GroupListPresenter presenter;

  final String groupId;

  GroupInfoSubscriber(GroupListPresenter presenter, Context context, String groupId) {
    super(context);
    this.presenter = presenter;
    this.groupId = groupId;
  }

  @Override
  public void onNext(BaseModel<GroupInfo> body) {
    super.onNext(body);
    if (body != null && body.getData() != null) {
      presenter.getView().showGroupInfo(body.getData(), groupId);
    }
  }

  @Override public void onError(Throwable e) {
    super.onError(e);
  }

  @Override public void onSubscribe(Disposable d) {
    super.onSubscribe(d);
  }
}
