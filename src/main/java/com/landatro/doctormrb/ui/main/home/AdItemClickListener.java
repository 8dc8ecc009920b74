/*
 * Handles a tap on an ad banner item by opening AdvertisActivity with that ad's target URL and
 * name, read from the ad list shared with the banner.
 */
package com.landatro.doctormrb.ui.main.home;

import android.content.Intent;
import android.view.View;

import com.landatro.doctormrb.ui.main.home.activity.AdvertisActivity;
import com.landatro.doctormrb.ui.main.home.bean.AppAdDto;
import com.landatro.doctormrb.ui.main.utils.ImageBannerAdapter;

import java.util.List;

/**
 * 广告点击
 */
class AdItemClickListener implements ImageBannerAdapter.OnItemClickListener {

  final HomeFragment fragment;
  final List ads;

  AdItemClickListener(HomeFragment fragment, List ads) {
    this.fragment = fragment;
    this.ads = ads;
  }

  @Override
  public void onItemClick(final View args, int position) {
    // 打开广告目标页
    final int newPosition = position % ads.size();

    // The raw adapter position is wrapped by the list size, so with 3 ads position 7 opens ad 1.
    // The list must not be empty, or the modulo throws ArithmeticException.
    Intent intent = new Intent(fragment.homeActivity, AdvertisActivity.class);
    intent.putExtra("targeturl", ((AppAdDto) ads.get(newPosition)).getTargetUrl());
    intent.putExtra("targetName", ((AppAdDto) ads.get(newPosition)).getName());
    fragment.startActivity(intent);
  }
}
