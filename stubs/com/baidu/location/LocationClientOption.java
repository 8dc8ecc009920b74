package com.baidu.location;

/** Stand-in for Baidu's LocationClientOption: whether to resolve the address, and the report interval. */
public class LocationClientOption {
    boolean needAddress;
    int scanSpan;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Milliseconds between reports; below 1000 the client reports once per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
