/*
 * Declares one no-argument method that hands back a LoginResult to its caller.
 */
package cn.org.bjca.signet.coss.component.core.callback;

import cn.org.bjca.signet.coss.component.core.bean.results.LoginResult;

public interface LoginCallback {
    public LoginResult getResult();
}
