/*
 * Turns XRecyclerView pull-to-refresh and load-more gestures into page changes, writing the
 * activity's pageNo directly before calling loadOrders.
 */
package com.landatro.doctormrb.services.consult.observer;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhuxing.baseframe.utils.ToastUtils;

class ObserverLoadingListener implements XRecyclerView.LoadingListener {

    final ObserverListActivity observerListActivity;

    ObserverLoadingListener(ObserverListActivity observerListActivity) {
        this.observerListActivity = observerListActivity;
    }

    @Override
    public void onRefresh() {
        observerListActivity.pageNo = 1;
        observerListActivity.loadOrders();

    }

    @Override
    public void onLoadMore() {
        // Stops at the last known page: with totalPages 3 and pageNo 3 it only ends the spinner
        // and shows a toast, while pageNo 2 moves to 3 and fetches.
        if (observerListActivity.pageNo >= observerListActivity.totalPages) {
            observerListActivity.schedules.loadMoreComplete();
            ToastUtils.show("\u6ca1\u6709\u66f4\u591a\u7684\u8ba2\u5355\u4e86");
            return;
        }
        observerListActivity.pageNo++;
        observerListActivity.loadOrders();
    }
}
