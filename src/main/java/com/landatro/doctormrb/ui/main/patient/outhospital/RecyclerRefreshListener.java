/*
 * Ends the recycler view's pull-to-refresh and load-more indicators as soon as they start, without
 * requesting any data.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class RecyclerRefreshListener implements XRecyclerView.LoadingListener {

    final CommunoutHosLayout layout;
    final XRecyclerView      recyclerView;

    RecyclerRefreshListener(CommunoutHosLayout layout, XRecyclerView recyclerView) {
        this.layout       = layout;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onRefresh() {
        // Completing at once stops the indicator from spinning when nothing is loaded.
        this.recyclerView.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        this.recyclerView.loadMoreComplete();
    }
}
