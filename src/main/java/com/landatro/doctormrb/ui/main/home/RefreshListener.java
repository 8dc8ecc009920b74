/*
 * Handles pull-to-refresh by hiding the spinner at once; no data is reloaded, so the gesture ends
 * right away.
 */
package com.landatro.doctormrb.ui.main.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final HomeFragment fragment;

  RefreshListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.swiperereshlayout.setRefreshing(false);
  }
}
