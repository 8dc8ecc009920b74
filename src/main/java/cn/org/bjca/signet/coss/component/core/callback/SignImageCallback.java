/*
 * Declares one no-argument method that hands back a SignImageResult to its caller.
 */
package cn.org.bjca.signet.coss.component.core.callback;

import cn.org.bjca.signet.coss.component.core.bean.results.SignImageResult;

public interface SignImageCallback {
    public SignImageResult getResult();
}
