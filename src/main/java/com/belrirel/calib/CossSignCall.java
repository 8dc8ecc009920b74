/*
 * Callback receiving a successful signing result as a JSON string.
 */
package com.belrirel.calib;

public interface CossSignCall {
    void cossSign(String msg);
}
