/*
 * After a certificate request succeeds, switches the fragment's certificate management label to
 * its "删除>>" entry.
 */
package com.landatro.doctormrb.ui.main.mine;

import com.belrirel.calib.CossReqCertCall;

class CertRequestCallback implements CossReqCertCall {

  final MineFragment fragment;

  CertRequestCallback(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void cossReqSuccess() {
    fragment.setCertificateManagementText("删除>>");
  }
}
