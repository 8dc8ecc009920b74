/*
 * Declares one no-argument method that hands back an EnterpriseSealBaseInfo object to its caller.
 */
package cn.org.bjca.signet.coss.component.core.callback;

import cn.org.bjca.signet.coss.component.core.bean.results.EnterpriseSealBaseInfo;

public interface EnterpriseSealBaseInfoCallback {
    public EnterpriseSealBaseInfo getResult();
}
