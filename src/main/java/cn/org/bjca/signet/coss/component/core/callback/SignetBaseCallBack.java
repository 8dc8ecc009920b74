package cn.org.bjca.signet.coss.component.core.callback;

/**
 * Called once a request has put its result fields (ERR_CODE, ERR_MSG, ...) into CommonParams.params.
 */
public interface SignetBaseCallBack {
    void onSignetResult();
}
