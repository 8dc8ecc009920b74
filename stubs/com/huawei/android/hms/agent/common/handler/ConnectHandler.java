package com.huawei.android.hms.agent.common.handler;

/** Stand-in for HMSAgent's ConnectHandler: the result code of HMSAgent.connect (0 = connected). */
public interface ConnectHandler {
    void onConnect(int rst);
}
