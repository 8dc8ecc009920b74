/*
 * Runs after a certificate request succeeds and continues the flow by calling openServiceOrRevisit
 * on the fragment.
 */
package com.landatro.doctormrb.ui.main.home;

import com.belrirel.calib.CossReqCertCall;

/**
 * 证书申请成功回调
 */
class CaReqCertCallback implements CossReqCertCall {

  final HomeFragment fragment;

  CaReqCertCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void cossReqSuccess() {
    fragment.openServiceOrRevisit();
  }

}
