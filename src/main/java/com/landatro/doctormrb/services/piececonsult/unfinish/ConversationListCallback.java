/*
 * Receives the conversation list requested from RongIMClient: a success hands the list straight to
 * the fragment's refreshConversation, while an error only shows a toast and leaves the fragment's
 * data as it was.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish;

import com.zhuxing.baseframe.utils.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 获取会话列表
 */
@SuppressWarnings("all") class ConversationListCallback extends RongIMClient.ResultCallback<List<Conversation>> {
  final UnfinishFragment fragment;

  ConversationListCallback(UnfinishFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * 错误回调
   */
  @Override public void onError(RongIMClient.ErrorCode e) {
    ToastUtils.showError("获取融云数据失败");

  }

  /**
   * 成功回调
   */
  @Override public void onSuccess(List<Conversation> conversations) {
    fragment.refreshConversation(conversations);
  }
}
