package com.landatro.doctormrb.services.piececonsult.unfinish;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh uses the same buildRequestParams(false) query as the list's own refresh.
 */
@SuppressWarnings("all") class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final UnfinishFragment fragment;

  RefreshListener(UnfinishFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onRefresh() {
    ((UnfinishPresenter) fragment.presenter).queryOrders(fragment.buildRequestParams(false));
  }
}
