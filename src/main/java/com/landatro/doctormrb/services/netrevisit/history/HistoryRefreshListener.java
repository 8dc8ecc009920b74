/*
 * Connects the XRecyclerView's pull gestures to the history screen: a pull-down reloads the list,
 * and a pull-up ends at once.
 */
package com.landatro.doctormrb.services.netrevisit.history;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class HistoryRefreshListener implements XRecyclerView.LoadingListener {
    final HistoryListActivity activity;

    HistoryRefreshListener(HistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // refreshComplete runs right after the request is started, so the header closes before the
        // response arrives.
        activity.presenter.loadHistory(activity.setStatusBar());
        activity.schedules.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // There is no paging, so load-more is closed right away.
        activity.schedules.loadMoreComplete();
    }
}
