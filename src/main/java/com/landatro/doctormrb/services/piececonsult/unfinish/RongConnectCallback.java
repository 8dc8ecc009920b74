/*
 * Handles RongIM.connect results for the presenter, sharing its retryCount.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish;

import android.util.Log;

import io.rong.imlib.RongIMClient;

/**
 * 连接状态监听器，以获取连接相关状态
 */
@SuppressWarnings("all") class RongConnectCallback extends RongIMClient.ConnectCallback {

  final UnfinishPresenter presenter;

  final String token;

  RongConnectCallback(UnfinishPresenter presenter, String token) {
    this.presenter = presenter;
    this.token = token;
  }

  /**
   * 连接融云失败，失败次数少于4次时重连
   *
   * @param errorCode 错误码
   */
  @Override public void onError(RongIMClient.ErrorCode errorCode) {
    Log.e("tag_rong","===errorCode==="+errorCode);
    // Reconnects with the same token while the count is 0 to 3, so there are at most four
    // reconnects after the first failure. The count keeps rising after that.
    if (presenter.retryCount<4){
      presenter.connectRong(token);
    }
    presenter.retryCount++;
  }

  /**
   * Token 错误
   */
  @Override public void onTokenIncorrect() {
    Log.e("tag_rong","---报错");

  }

  /**
   * 连接融云成功
   *
   * @param userid 当前用户 ID
   */
  @Override public void onSuccess(String userid) {
    // A success resets the count, so later failures get the full four retries again; it then asks
    // the view for the first page.
    presenter.retryCount = 0;
    presenter.getView().loadFirstPage();
  }
}
