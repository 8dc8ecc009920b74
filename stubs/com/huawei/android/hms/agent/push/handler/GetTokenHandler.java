package com.huawei.android.hms.agent.push.handler;

/** Stand-in for HMSAgent's GetTokenHandler: the result code of a token request (0 = token issued). */
public interface GetTokenHandler {
    void onResult(int rst);
}
