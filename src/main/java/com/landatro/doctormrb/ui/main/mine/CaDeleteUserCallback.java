/*
 * Handles a certificate-library user lookup. On success it deletes that user's certificate and
 * sets the management label from the result. On error it asks the presenter to reload certificate
 * data.
 */
package com.landatro.doctormrb.ui.main.mine;

import com.belrirel.calib.CaValidation;
import com.belrirel.calib.CossGetUserCall;

class CaDeleteUserCallback implements CossGetUserCall {

  final MineFragment fragment;

  CaDeleteUserCallback(MineFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * 查询指定用户
   */
  @Override
  public void cossGetSuccess(String result) {
    CaValidation ca = CaValidation.getInstance();
    // The fragment's caMssidData must already be set, because its user id is read here.
    boolean del = ca.deleteCa(fragment.getContext(), fragment.caMssidData.getUserId());
    // deleteCa's boolean picks the label: true shows the "下载>>" entry, and false keeps "删除>>".
    if (del) {
      fragment.setCertificateManagementText("下载>>");
    } else {
      fragment.setCertificateManagementText("删除>>");
    }
  }

  @Override
  public void cossGetError(String errorCode, String errorMsg) {
    // The cast assumes the fragment's presenter is a MinePresenter; any other type throws
    // ClassCastException.
    MinePresenter p = (MinePresenter) fragment.presenter;
    p.loadCaData(fragment.buildCertificateParams());
  }
}
