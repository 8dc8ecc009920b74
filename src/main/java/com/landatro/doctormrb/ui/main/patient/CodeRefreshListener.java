/*
 * Ends pull-to-refresh and load-more on the code list at once and loads nothing, so
 * XRecyclerView's indicators stop right after each gesture.
 */
package com.landatro.doctormrb.ui.main.patient;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class CodeRefreshListener implements XRecyclerView.LoadingListener {
    final PatientFragment fragment;

    CodeRefreshListener(PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.rcvCode.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        fragment.rcvCode.loadMoreComplete();
    }
}
