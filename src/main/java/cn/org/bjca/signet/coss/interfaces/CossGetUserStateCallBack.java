/*
 * One-method callback that receives the CossGetUserStateResult of a user-state query.
 */
package cn.org.bjca.signet.coss.interfaces;

import cn.org.bjca.signet.coss.bean.CossGetUserStateResult;

public interface CossGetUserStateCallBack {
    void onGetUserState(CossGetUserStateResult result);
}
