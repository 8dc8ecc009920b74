/*
 * Declares one no-argument method that hands back a DocuInfoResult to its caller.
 */
package cn.org.bjca.signet.coss.component.core.callback;

import cn.org.bjca.signet.coss.component.core.bean.results.DocuInfoResult;

public interface DocuInfoCallback {
    public DocuInfoResult getResult();
}
