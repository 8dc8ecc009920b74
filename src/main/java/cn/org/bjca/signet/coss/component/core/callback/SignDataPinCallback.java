/*
 * Declares one no-argument method that hands back a SignDataPinResult to its caller.
 */
package cn.org.bjca.signet.coss.component.core.callback;

import cn.org.bjca.signet.coss.component.core.bean.results.SignDataPinResult;

public interface SignDataPinCallback {
    public SignDataPinResult getResult();
}
