/*
 * Ends XRecyclerView's pull-to-refresh and load-more states at once without fetching anything, so
 * both indicators close right after the gesture.
 */
package com.landatro.doctormrb.rongcloud.main;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class CaseRefreshListener implements XRecyclerView.LoadingListener {
  final CaseDiscussionActivity activity;

  CaseRefreshListener(CaseDiscussionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.recycleView.refreshComplete();
  }

  @Override
  public void onLoadMore() {
    activity.recycleView.loadMoreComplete();
  }
}
