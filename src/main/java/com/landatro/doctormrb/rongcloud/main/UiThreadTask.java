package com.landatro.doctormrb.rongcloud.main;

import io.rong.imkit.RongIM;

/**
 * Makes the screen the IM kit's source of user names and portraits (cached by the kit).
 */
class UiThreadTask implements Runnable {
  final CaseDiscussionActivity activity;

  UiThreadTask(CaseDiscussionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    RongIM.setUserInfoProvider(activity, true);
  }
}
