/*
 * Rong IM group user info provider that passes the user id (second argument) to
 * activity.loadUserInfo and returns null, so nothing is supplied synchronously.
 */
package com.landatro.doctormrb.rongcloud.main;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;

class CaseUserInfoProvider implements RongIM.GroupUserInfoProvider {
  final CaseDiscussionActivity activity;

  CaseUserInfoProvider(CaseDiscussionActivity activity) {
    this.activity = activity;
  }

  @Override public GroupUserInfo getGroupUserInfo(String s, String s1) {
    activity.loadUserInfo(s1);
    return null;
  }
}
