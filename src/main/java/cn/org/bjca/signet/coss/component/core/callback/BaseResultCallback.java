/*
 * Declares one no-argument method that returns a SignetBaseResult to whoever calls it.
 */
package cn.org.bjca.signet.coss.component.core.callback;

import cn.org.bjca.signet.coss.component.core.bean.results.SignetBaseResult;

public interface BaseResultCallback {
    public SignetBaseResult getResult();
}
