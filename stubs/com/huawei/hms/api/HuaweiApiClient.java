package com.huawei.hms.api;

/** Stand-in for HMS's HuaweiApiClient: only its connection-failure callback is used. */
public abstract class HuaweiApiClient {
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
