/*
 * Pull-to-refresh re-applies activity.loadFromServer through applyConsults without a network call,
 * then ends the indicator; load-more only ends its indicator, so the list never pages.
 */
package com.landatro.doctormrb.services.netrevisit;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class ReVisitRefreshListener implements XRecyclerView.LoadingListener {

    final NetReVisitActivity activity;

    ReVisitRefreshListener(NetReVisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.applyConsults(activity.loadFromServer);
        activity.schedules.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        activity.schedules.loadMoreComplete();
    }
}
