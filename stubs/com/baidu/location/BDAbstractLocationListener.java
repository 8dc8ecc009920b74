package com.baidu.location;

/** Stand-in for Baidu's BDAbstractLocationListener: receives each location the client reports. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
