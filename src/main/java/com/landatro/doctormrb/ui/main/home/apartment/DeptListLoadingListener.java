package com.landatro.doctormrb.ui.main.home.apartment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Pull and load-more on the department picker list only end the gesture; the list is loaded by the picker itself.
 */
class DeptListLoadingListener implements XRecyclerView.LoadingListener {
    final DoctorRoundActivity activity;

    DeptListLoadingListener(DoctorRoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.rcvWard.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        activity.rcvWard.loadMoreComplete();
    }
}
