/*
 * Bridges an update-manager notification to the fragment: when a new version is reported, the
 * fragment checks permission and downloads it, passing false as the last argument.
 */
package com.landatro.doctormrb.ui.main.mine;

import com.landatro.mociredoctor.AppUpdateManager.AppVersion;
import com.landatro.mociredoctor.AppUpdateManager.UpdateListener;

class AppUpdateCallback implements UpdateListener {

  final MineFragment fragment;

  AppUpdateCallback(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onUpdate(AppVersion v) {
    //请求权限，并开始下载
    fragment.checkPermissionAndDownload(fragment.getActivity(), v, false);
  }
}
