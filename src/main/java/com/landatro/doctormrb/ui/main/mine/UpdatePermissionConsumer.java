/*
 * RxJava consumer for a permission result: true starts downloading the version's URL through the
 * activity's AppUpdater instance, and false does nothing.
 */
package com.landatro.doctormrb.ui.main.mine;

import androidx.fragment.app.FragmentActivity;

import com.landatro.mociredoctor.AppUpdateManager.AppUpdater;
import com.landatro.mociredoctor.AppUpdateManager.AppVersion;

class UpdatePermissionConsumer implements io.reactivex.functions.Consumer<Boolean> {

  final MineFragment fragment;

  final FragmentActivity activity;

  final AppVersion version;

  UpdatePermissionConsumer(MineFragment fragment, FragmentActivity activity, AppVersion version) {
    this.fragment = fragment;
    this.activity = activity;
    this.version = version;
  }

  @Override
  public void accept(Boolean aBoolean) throws Exception {
    // aBoolean is unboxed here, so a null value throws NullPointerException rather than being
    // treated as a denial.
    if (aBoolean) {
      AppUpdater.getInstance(activity).download(version.getUrl(),activity);
    }
  }
}
