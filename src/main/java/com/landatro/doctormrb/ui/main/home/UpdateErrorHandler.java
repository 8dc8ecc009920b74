/*
 * Consumes an error and ignores its content, starting the same AppUpdater download of the
 * version's URL that UpdateConfirmHandler starts on true.
 */
package com.landatro.doctormrb.ui.main.home;

import androidx.fragment.app.FragmentActivity;

import com.landatro.mociredoctor.AppUpdateManager.AppUpdater;
import com.landatro.mociredoctor.AppUpdateManager.AppVersion;

import io.reactivex.functions.Consumer;

/**
 * 出错时仍然下载新版本
 */
class UpdateErrorHandler implements Consumer<Throwable> {

  final HomeFragment fragment;
  final FragmentActivity activity;
  final AppVersion version;

  UpdateErrorHandler(HomeFragment fragment, FragmentActivity activity, AppVersion version) {
    this.fragment = fragment;
    this.activity = activity;
    this.version = version;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    // The throwable is neither logged nor rethrown, so the download begins after every error.
    AppUpdater.getInstance(activity)
            .download(version.getUrl(),activity);
  }
}
