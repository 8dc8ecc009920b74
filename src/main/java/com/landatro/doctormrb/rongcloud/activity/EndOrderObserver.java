/*
 * Handles the server's reply to an end-order request for ConversationActivity. When the reply is
 * valid and true, it marks the consult ended in the activity and in preferences, updates the
 * screen, sends a RongCloud tips message to the other side and posts an END_ORDER bus event. Any
 * other reply only shows a failure toast. onError and onSubscribe only pass through to
 * LoadingSubscriber.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;
import android.view.View;

import core.common.bus.event.BusEvent;

import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.rongcloud.utils.ConsultMessageUtils;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

class EndOrderObserver extends LoadingSubscriber<BaseModel<Boolean>> {

    final ConversationActivity activity;

    EndOrderObserver(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<Boolean> booleanBaseModel) {
        // The base onNext runs first, before any state is changed here.
        super.onNext(booleanBaseModel);
        // Both checks are needed: a reply that arrives but carries false is also treated as a
        // failure.
        if (booleanBaseModel.isDataRight() && booleanBaseModel.getData()) {
            activity.consultOrderStatus = "200";
            // The status goes into preferences as well as into the activity field, so code that
            // reads consult_order_statue later also sees "200".
            PreferenceHelper.getInstance().putString("consult_order_statue", "200");
            activity.singIvMore.setVisibility(View.GONE);
            activity.showConsultEnded();
            activity.setConsultButtonsVisible(false);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", ConsultMessageUtils.buildContent("医生已结束订单", "11"));
            jsonObject.put("extra", ConsultMessageUtils.buildExtra(activity.loginDto, PreferenceHelper.getInstance().getString("consult_billid")));
            jsonObject.put("senderUserInfo", ConsultMessageUtils.buildSenderUserInfo(activity.loginDto.getUserId(),
                    activity.loginDto.getRealName()));
            TipsMessage content = new TipsMessage(jsonObject.toJSONString().getBytes());
            // The tips message goes to the activity's targetId as a private message, with the
            // doctor's real name as the push text. It needs activity.loginDto to be set.
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
                    activity.targetId, content,
                    activity.loginDto.getRealName() + ":医生已结束订单", null, null);
            // The bus event is posted last, after the local state and the message are done.
            EventBus.getDefault().post(new BusEvent("END_ORDER", ""));
        } else {
            ToastUtils.showToast("结束订单失败！");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }
}
