/*
 * Continues a signing request once a certificate user lookup returns; on success it signs the
 * event's message under the fragment's CA user id.
 */
package com.landatro.doctormrb.ui.main.home;

import android.widget.Toast;

import com.landatro.doctormrb.untils.CaMessageEvent;
import com.belrirel.calib.CaValidation;
import com.belrirel.calib.CossGetUserCall;

class CaGetUserCallback implements CossGetUserCall {

  final HomeFragment fragment;
  final CaMessageEvent event;

  CaGetUserCallback(HomeFragment fragment, CaMessageEvent event) {
    this.fragment = fragment;
    this.event = event;
  }

  @Override
  public void cossGetError(String code, String message) {
    // A lookup error of any code shows a toast saying no certificate exists and asking the user to
    // download one first; nothing is signed.
    Toast.makeText(fragment.getContext(), "证书不存在，请到我的页面下载证书后再提交", Toast
            .LENGTH_SHORT).show();
  }

  @Override
  public void cossGetSuccess(String result) {
    // The result string is not used here; the signing outcome arrives later in
    // CaSignResultCallback.
    CaValidation.getInstance()
            .idSignature(fragment.getContext(),
                    fragment.caData.getUserId(),
                    event.getMessage(),
                    new CaSignResultCallback(this));
  }
}
