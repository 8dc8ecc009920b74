/*
 * Receives the RongCloud conversation list for the schedule detail screen: a successful load hands
 * the list straight to the activity, while any error code only shows a long toast and nothing is
 * retried.
 */
package com.landatro.doctormrb.services.consult.schedules;

import com.zhuxing.baseframe.utils.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

class ConversationListCallback extends RongIMClient.ResultCallback<List<Conversation>> {

    final ScheduleDetailActivity activity;

    ConversationListCallback(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Conversation> list) {
        activity.onConversationsLoaded(list);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.showLong("获取融云数据失败");
    }
}
