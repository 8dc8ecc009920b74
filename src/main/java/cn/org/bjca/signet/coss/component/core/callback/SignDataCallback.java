/*
 * Declares one no-argument method that hands back a SignDataResult to its caller.
 */
package cn.org.bjca.signet.coss.component.core.callback;

import cn.org.bjca.signet.coss.component.core.bean.results.SignDataResult;

public interface SignDataCallback {

    public SignDataResult getResult();
}
