package com.landatro.doctormrb.rongcloud.server;

/**
 * Told once by RongCloudHelper.handleConnectionStatus that the IM client is connected.
 */
public interface RongServerCallback {
    void onConnected();
}
