/*
 * Receives the RongCloud conversation list for the network revisit screen; success passes the list
 * to applyConversations, and any error code only shows a long toast with no retry.
 */
package com.landatro.doctormrb.services.netrevisit;

import com.zhuxing.baseframe.utils.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

class ReVisitConversationCallback extends RongIMClient.ResultCallback<List<Conversation>> {

    final NetReVisitActivity activity;

    ReVisitConversationCallback(NetReVisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Conversation> list) {
        activity.applyConversations(list);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.showLong("获取融云数据失败");
    }
}
