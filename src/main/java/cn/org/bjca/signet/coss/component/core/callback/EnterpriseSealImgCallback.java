/*
 * Declares one no-argument method that hands back an EnterpriseSealImg to its caller.
 */
package cn.org.bjca.signet.coss.component.core.callback;

import cn.org.bjca.signet.coss.component.core.bean.results.EnterpriseSealImg;

public interface EnterpriseSealImgCallback {
    public EnterpriseSealImg getResult();
}
