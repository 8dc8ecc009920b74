/*
 * Declares one no-argument method that hands back a LiveCheckResult to its caller.
 */
package cn.org.bjca.signet.coss.component.core.callback;

import cn.org.bjca.signet.coss.component.core.bean.results.LiveCheckResult;

public interface LiveCheckCallback {
    public LiveCheckResult getResult();
}
