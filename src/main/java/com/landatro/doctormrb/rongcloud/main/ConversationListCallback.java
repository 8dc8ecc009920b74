/*
 * Stores the fetched conversations on the activity, then calls requestGroupList, so the group list
 * request runs only after the conversations are in place. On error a toast is shown and no group
 * list is requested.
 */
package com.landatro.doctormrb.rongcloud.main;

import com.zhuxing.baseframe.utils.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

class ConversationListCallback extends RongIMClient.ResultCallback<List<Conversation>> {
  final CaseDiscussionActivity activity;

  ConversationListCallback(CaseDiscussionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(List<Conversation> conversations) {
    activity.conversations = conversations;
    activity.requestGroupList();
  }

  @Override public void onError(RongIMClient.ErrorCode errorCode) {
    ToastUtils.showToast("获取融云数据失败");
  }
}
