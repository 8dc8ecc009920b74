/*
 * Keeps the banner's dot indicator in step with the RecyclerView by updating it only once
 * scrolling has settled.
 */
package com.landatro.doctormrb.ui.main.home;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.ui.main.utils.SmoothLinearLayoutManager;

import java.util.List;

/**
 * 轮播
 */
class BannerScrollListener extends RecyclerView.OnScrollListener {

  final HomeFragment fragment;
  final SmoothLinearLayoutManager layoutManager;
  final List items;

  BannerScrollListener(HomeFragment fragment, SmoothLinearLayoutManager layoutManager, List items) {
    this.fragment = fragment;
    this.layoutManager = layoutManager;
    this.items = items;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {//当停止滚动时
      // The first visible position is folded into the item count, so with 4 items position 9
      // lights dot 1. The items list must not be empty, or the modulo throws.
      int index = layoutManager.findFirstVisibleItemPosition() % items.size();
      fragment.bannerIndicator.setPosition(index);//设置指示器中哪个点变成高亮颜色
    }
  }
}
