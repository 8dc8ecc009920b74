/*
 * Declares one no-argument method that hands back a GetCertResult to its caller.
 */
package cn.org.bjca.signet.coss.component.core.callback;

import cn.org.bjca.signet.coss.component.core.bean.results.GetCertResult;

public interface GetCertCallback {
    public GetCertResult getResult();
}
