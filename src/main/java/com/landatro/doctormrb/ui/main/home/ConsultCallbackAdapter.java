/*
 * Bridges a consultation result to the presenter by posting the fragment's user info with the
 * returned target id; the type argument is not used.
 */
package com.landatro.doctormrb.ui.main.home;

import com.landatro.doctormrb.services.consult.listeners.ConsultResultCallback;

/**
 * 咨询结果回调，将用户信息和目标id提交到服务器
 */
class ConsultCallbackAdapter implements ConsultResultCallback {

  final HomeFragment fragment;

  ConsultCallbackAdapter(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(String type, String targetId) {
    fragment.presenter.postJson(fragment.buildRongUserInfo(),targetId);
  }
}
