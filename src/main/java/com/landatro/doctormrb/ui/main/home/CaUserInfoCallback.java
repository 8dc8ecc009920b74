/*
 * Branches on a certificate user lookup; success goes straight to openServiceOrRevisit.
 */
package com.landatro.doctormrb.ui.main.home;

import com.belrirel.calib.CossGetUserCall;

/**
 * 获取证书用户回调
 */
class CaUserInfoCallback implements CossGetUserCall {

  final HomeFragment fragment;

  CaUserInfoCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void cossGetError(String code, String message) {
    // On lookup failure of any code, the fragment's CA parameters are submitted through
    // loadRecommendations instead.
    fragment.presenter.loadRecommendations(fragment.buildCaParams());
  }

  @Override
  public void cossGetSuccess(String result) {
    fragment.openServiceOrRevisit();
  }
}
