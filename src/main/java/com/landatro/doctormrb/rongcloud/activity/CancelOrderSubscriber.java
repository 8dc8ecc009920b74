/*
 * Handles the answer to an order-cancel request. On a true result it hides the more-options icon,
 * records the status "500" both on the activity and in preferences, and shows the ended state. It
 * then sends a tip message to the chat partner through RongIM and posts CANCLE_ORDER on EventBus.
 * Any other answer shows an error toast.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;
import android.view.View;

import core.common.bus.event.BusEvent;

import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.rongcloud.utils.ConsultMessageUtils;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

class CancelOrderSubscriber extends LoadingSubscriber<BaseModel<Boolean>> {

    final ConversationActivity activity;

    CancelOrderSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<Boolean> baseModel) {
        super.onNext(baseModel);
        // Both a well-formed answer and a true data value are required. Anything else ends at the
        // error toast.
        if (baseModel.isDataRight() && baseModel.getData().booleanValue()) {
            // The more-options icon is hidden whatever the stored operation flag holds.
            this.activity.singIvMore.setVisibility(View.GONE);
            this.activity.consultOrderStatus = "500";
            // The status is also saved to preferences under consult_order_statue, so it outlives
            // this activity.
            PreferenceHelper.getInstance().putString("consult_order_statue", "500");
            this.activity.showConsultEnded();
            this.activity.setConsultButtonsVisible(false);
            JSONObject extra = new JSONObject();
            extra.put("content", ConsultMessageUtils.buildContent(this.activity.cancelReasonDialog.getReasonText() + "本次咨询已取消，如果您支付了费用，系统会为您自动退款", "12"));
            // Uses the order variant of the extra block with the stored bill id.
            extra.put("extra", ConsultMessageUtils.buildOrderExtra(this.activity.loginDto, PreferenceHelper.getInstance().getString("consult_billid")));
            extra.put("senderUserInfo", ConsultMessageUtils.buildSenderUserInfo(this.activity.loginDto.getUserId(), this.activity.loginDto.getRealName()));
            TipsMessage message = new TipsMessage(extra.toJSONString().getBytes());
            // The push content repeats the reason text plus the fixed notice built above.
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, this.activity.targetId, message, this.activity.cancelReasonDialog.getReasonText() + "本次咨询已取消，如果您支付了费用，系统会为您自动退款", null, null);
            EventBus.getDefault().post(new BusEvent("CANCLE_ORDER", ""));
            return;
        }
        ToastUtils.showErrorToast("取消订单失败！");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
    }
}
