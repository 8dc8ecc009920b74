/*
 * Routes a tapped service entry: it is stored on the fragment as servicePub, then either opened as
 * a web target in AdvertisActivity or passed to the fragment's openService.
 */
package com.landatro.doctormrb.ui.main.home;

import android.content.Intent;

import com.landatro.doctormrb.base.BaseRecyclerAdapter;
import com.landatro.doctormrb.ui.main.home.activity.AdvertisActivity;
import com.landatro.doctormrb.ui.main.home.bean.AppPubDto;

/**
 * 服务点击
 */
class PubItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<AppPubDto> {

  final HomeFragment fragment;

  PubItemClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(int action, AppPubDto value, boolean checkState) {
    fragment.servicePub = value;
    // Only a target page type of exactly "1" opens the URL page; any other value, such as "2",
    // goes to openService. A null type throws here.
    if (fragment.servicePub.getTargetPageType().equals("1")) {
      Intent intent = new Intent(fragment.homeActivity, AdvertisActivity.class);
      intent.putExtra("targeturl", fragment.servicePub.getTargetUrl());//AppPub目标页
      intent.putExtra("targetName", fragment.servicePub.getServiceName());//AppPub服务名称
      fragment.startActivity(intent);
    } else {
      fragment.openService(fragment.servicePub);
    }
  }
}
