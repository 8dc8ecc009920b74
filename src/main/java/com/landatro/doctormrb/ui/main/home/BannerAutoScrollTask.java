/*
 * Moves the home banner forward by one item each time it runs, posting the scroll so it runs on
 * the view's UI thread.
 */
package com.landatro.doctormrb.ui.main.home;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.ui.main.utils.SmoothLinearLayoutManager;

/**
 * bannner 滚动
 */
class BannerAutoScrollTask implements Runnable {

  final HomeFragment fragment;
  final SmoothLinearLayoutManager layoutManager;

  BannerAutoScrollTask(HomeFragment fragment, SmoothLinearLayoutManager layoutManager) {
    this.fragment = fragment;
    this.layoutManager = layoutManager;
  }

  @Override
  public void run() {
    RecyclerView view = fragment.recyclerView;
    // Targets the item after the first visible one, so positions keep growing; the scroll and
    // click listeners wrap them by list size.
    view.post(() -> view.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1));
  }
}
