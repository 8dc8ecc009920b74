/*
 * Consumes a yes/no result and, only when it is true, starts downloading the new version's URL
 * through AppUpdater for the given activity.
 */
package com.landatro.doctormrb.ui.main.home;

import androidx.fragment.app.FragmentActivity;

import com.landatro.mociredoctor.AppUpdateManager.AppUpdater;
import com.landatro.mociredoctor.AppUpdateManager.AppVersion;

import io.reactivex.functions.Consumer;

/**
 * 结果为true时下载新版本
 */
class UpdateConfirmHandler implements Consumer<Boolean> {

  final HomeFragment fragment;
  final FragmentActivity activity;
  final AppVersion version;

  UpdateConfirmHandler(HomeFragment fragment, FragmentActivity activity, AppVersion version) {
    this.fragment = fragment;
    this.activity = activity;
    this.version = version;
  }

  @Override
  public void accept(Boolean aBoolean) throws Exception {
    // aBoolean is unboxed here, so a null value throws NullPointerException, and false does
    // nothing.
    if (aBoolean) {
      AppUpdater.getInstance(activity)
              .download(version.getUrl(), activity);
    }
  }
}
