/*
 * Declares one no-argument method that hands back a FindBackUserResult to its caller.
 */
package cn.org.bjca.signet.coss.component.core.callback;

import cn.org.bjca.signet.coss.component.core.bean.results.FindBackUserResult;

public interface FindBackUserCallback {
    public FindBackUserResult getResult();
}
