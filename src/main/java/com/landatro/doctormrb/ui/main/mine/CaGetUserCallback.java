/*
 * Sets the certificate management label from a user lookup: a lookup that succeeds shows the
 * "删除>>" entry, and an error shows the "下载>>" entry.
 */
package com.landatro.doctormrb.ui.main.mine;

import com.belrirel.calib.CossGetUserCall;

class CaGetUserCallback implements CossGetUserCall {


  final MineFragment fragment;

  CaGetUserCallback(MineFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * 查询指定用户
   */

  @Override
  public void cossGetSuccess(String result) {
    fragment.setCertificateManagementText("删除>>");
  }

  @Override
  public void cossGetError(String errorCode, String errorMsg) {
    fragment.setCertificateManagementText("下载>>");
  }
}
