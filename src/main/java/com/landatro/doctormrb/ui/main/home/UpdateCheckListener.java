/*
 * Receives a found app update and passes it on to the fragment's downloadApkWithPermission, along
 * with the fragment's activity and false as the last argument.
 */
package com.landatro.doctormrb.ui.main.home;

import com.landatro.mociredoctor.AppUpdateManager.AppVersion;
import com.landatro.mociredoctor.AppUpdateManager.UpdateListener;

/**
 * Title:UpdateCheckListener.java
 * <p>
 * Description: 升级检查回调
 */

class UpdateCheckListener implements UpdateListener {

  final HomeFragment fragment;

  UpdateCheckListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onUpdate(AppVersion appVersion) {
    fragment.downloadApkWithPermission(fragment.getActivity(), appVersion, false);
  }
}
