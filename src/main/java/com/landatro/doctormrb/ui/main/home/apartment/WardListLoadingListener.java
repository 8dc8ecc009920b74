package com.landatro.doctormrb.ui.main.home.apartment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Pull and load-more on the ward picker list only end the gesture; the list is loaded by the picker itself.
 */
class WardListLoadingListener implements XRecyclerView.LoadingListener {
    final DoctorRoundActivity activity;

    WardListLoadingListener(DoctorRoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.rcvCode.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        activity.rcvCode.loadMoreComplete();
    }
}
