/*
 * Callbacks for a user-state query, giving the state code or the error.
 */
package com.belrirel.calib;

public interface CossGetUserCall {
    void cossGetSuccess(String userStateCode);
    void cossGetError(String code,String msg);
}
