/*
 * Receives the signing result from the CA library, logs it, and forwards the raw result string as
 * an emitted event.
 */
package com.landatro.doctormrb.ui.main.home;

import android.util.Log;

import com.landatro.doctormrb.rn.Native2RNEmitter;
import com.belrirel.calib.CossSignCall;

class CaSignResultCallback implements CossSignCall {

  final CaGetUserCallback owner;

  CaSignResultCallback(CaGetUserCallback owner) {
    this.owner = owner;
  }

  @Override
  public void cossSign(String result) {
    Log.e("adasdadad", "resultCa == " + result);
    // Receivers must listen for this exact event name, caSignResult.
    Native2RNEmitter.emitEvent("caSignResult", result);
  }
}
