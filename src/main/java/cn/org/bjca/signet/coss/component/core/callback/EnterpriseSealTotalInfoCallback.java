/*
 * Declares one no-argument method that hands back an EnterpriseSealTotalInfo object to its caller.
 */
package cn.org.bjca.signet.coss.component.core.callback;

import cn.org.bjca.signet.coss.component.core.bean.results.EnterpriseSealTotalInfo;

public interface EnterpriseSealTotalInfoCallback {
    public EnterpriseSealTotalInfo getResult();
}
