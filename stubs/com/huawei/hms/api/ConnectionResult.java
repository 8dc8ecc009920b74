package com.huawei.hms.api;

/** Stand-in for HMS's ConnectionResult, handed to OnConnectionFailedListener; the stand-in never fails to connect. */
public class ConnectionResult {
}
