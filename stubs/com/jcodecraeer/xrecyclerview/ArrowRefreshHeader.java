package com.jcodecraeer.xrecyclerview;

/** Stand-in for XRecyclerView's refresh header; nothing is drawn, it keeps the one setting callers make. */
public class ArrowRefreshHeader {
    private boolean refreshTimeVisible;

    public void setRefreshTimeVisible(boolean show) {
        refreshTimeVisible = show;
    }
}
