/*
 * Declares one no-argument method that hands back a RegisterResult to its caller.
 */
package cn.org.bjca.signet.coss.component.core.callback;

import cn.org.bjca.signet.coss.component.core.bean.results.RegisterResult;

public interface RegisterCallback {
    public RegisterResult getResult();
}
