/*
 * Handles a friend-list response for one requested user id and the portrait built from it. The
 * whole list goes to DataCache first, and the matching entry then supplies a name and id.
 * GroupAvatarUtils.buildPortraitUri combines these with the logged-in EMR user id; the result is
 * stored on activity.portraitUrlTemplate and pushed into Rong IM's user info cache.
 */
package com.landatro.doctormrb.rongcloud.main;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.rongcloud.bean.SelectFriend;
import com.landatro.doctormrb.rongcloud.utils.GroupAvatarUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

class FriendInfoSubscriber extends BaseSubscriber<BaseModel<List<SelectFriend>>> {
  final CaseDiscussionActivity activity;

  final String userId;

  FriendInfoSubscriber(CaseDiscussionActivity activity, Context context, String userId) {
    super(context);
    this.activity = activity;
    this.userId = userId;
  }

  @Override
  public void onNext(BaseModel<List<SelectFriend>> listBaseModel) {
    List<SelectFriend> friendList = listBaseModel.getData();
    DataCache.getInstance().saveFriends(friendList);
    String name = "";
    String friid = "";
    // A null or empty list returns here with no portrait built, though saveFriends has already run
    // with that list.
    if (friendList != null && friendList.size() > 0) {
      // The loop does not break, so if several entries share the id, the last one wins.
      for (int i = 0; i < friendList.size(); i++) {
        String userId = friendList.get(i).getUserId();
        if (this.userId.equals(userId)) {
          name = friendList.get(i).getDoctorName();
          friid = friendList.get(i).getUserId();
        }
      }
    } else {
      return;
    }
    // No match falls back to a generic label and the requested id; for example, a userId of "42"
    // absent from the list gives UserInfo("42", "医生", portrait).
    if (name.equals("")) {
      name = "医生";
      friid = this.userId;
    }
    activity.portraitUrlTemplate =
        GroupAvatarUtils.buildPortraitUri(activity.loginDto.getEmrAccountInfo().getEmrUserId(), name, friid);
    Log.e("userInfoPortraitUri=2", "=====" + activity.portraitUrlTemplate);
    // The null check keeps Uri.parse and the cache refresh from running without a portrait URI.
    if (activity.portraitUrlTemplate != null) {
      UserInfo userInfo = new UserInfo(friid, name, Uri.parse(activity.portraitUrlTemplate));
      RongIM.getInstance().refreshUserInfoCache(userInfo);
    }
  }
}
