/*
 * RxJava error consumer for the update flow. On any Throwable it still starts downloading the
 * given version's URL through the activity's AppUpdater instance, and it does not inspect the
 * error itself.
 */
package com.landatro.doctormrb.ui.main.mine;

import androidx.fragment.app.FragmentActivity;

import com.landatro.mociredoctor.AppUpdateManager.AppUpdater;
import com.landatro.mociredoctor.AppUpdateManager.AppVersion;

class UpdateErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

  final MineFragment fragment;

  final FragmentActivity activity;

  final AppVersion version;

  UpdateErrorConsumer(MineFragment fragment, FragmentActivity activity, AppVersion version) {
    this.fragment = fragment;
    this.activity = activity;
    this.version = version;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    // version must be non-null here, because getUrl is called on it directly.
    AppUpdater.getInstance(activity).download(version.getUrl(),activity);
  }
}
