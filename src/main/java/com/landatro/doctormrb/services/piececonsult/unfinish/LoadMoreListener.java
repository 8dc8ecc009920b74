/*
 * Connects the XRecyclerView's pull gestures to the presenter's queryOrders.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * A refresh asks with buildRequestParams(false); a load-more asks with buildRequestParams(true), but only while
 * pages remain.
 */
@SuppressWarnings("all") class LoadMoreListener implements XRecyclerView.LoadingListener {
  final UnfinishFragment fragment;

  LoadMoreListener(UnfinishFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onRefresh() {
    ((UnfinishPresenter) fragment.presenter).queryOrders(fragment.buildRequestParams(false));
  }

  @Override public void onLoadMore() {
    // Once pageNo reaches totalPages (for example 3 of 3), no request is sent; loadMoreComplete
    // hides the footer spinner, and a toast says there is nothing more.
    if (fragment.pageNo >= fragment.totalPages) {
      fragment.recyclerUnfinish.loadMoreComplete();
      ToastUtils.showInfo("无更多数据！");
    } else {
      ((UnfinishPresenter) fragment.presenter).queryOrders(fragment.buildRequestParams(true));
    }
  }
}
