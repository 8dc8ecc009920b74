/*
 * Callback invoked after a certificate download returns the success code.
 */
package com.belrirel.calib;

public interface CossReqCertCall {
    void cossReqSuccess();
}
