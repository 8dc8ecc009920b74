package cn.org.bjca.signet.coss.component.core.callback;

import cn.org.bjca.signet.coss.component.core.bean.results.UserStateResult;

/**
 * Pull-style callback: the caller reads the user state through getResult().
 */
public interface UserStateCallback {
    public UserStateResult getResult();
}
