/*
 * Handles the server's answer to a consult-cancel request. On a true result it does three things
 * in order: it moves the conversation activity into its ended state, posts a tip message into the
 * private chat through RongIM, and broadcasts a CANCLE_ORDER event on EventBus. It writes the
 * activity's views and fields directly, so it has to be delivered on the main thread. Any other
 * answer shows an error toast.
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
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

class CancelConsultSubscriber extends LoadingSubscriber<BaseModel<Boolean>> {

    final ConversationActivity activity;

    CancelConsultSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<Boolean> baseModel) {
        super.onNext(baseModel);
        // Success needs both a well-formed answer and a true data flag. A false flag falls through
        // to the error toast.
        if (baseModel.isDataRight() && baseModel.getData().booleanValue()) {
            // The more-options icon stays visible, with its option list cut down to one fixed
            // entry, only when the stored operation flag is true and the stored operation document
            // URL is non-empty. Otherwise the icon is hidden.
            if (PreferenceHelper.getInstance().getBoolean("consult_operflag") && !StringUtils.isEmpty(PreferenceHelper.getInstance().getString("consult_operdocurl"))) {
                this.activity.singIvMore.setVisibility(View.VISIBLE);
                this.activity.optionList.clear();
                this.activity.optionList.add("术后信息");
            } else {
                this.activity.singIvMore.setVisibility(View.GONE);
            }
            // The in-memory status becomes "500" but is not written to preferences here.
            this.activity.consultOrderStatus = "500";
            this.activity.showConsultEnded();
            this.activity.setConsultButtonsVisible(false);
            JSONObject extra = new JSONObject();
            // The cancel dialog's reason text is put in front of the fixed notice. The same string
            // is built again below as the push content, so the two must be changed together.
            extra.put("content", ConsultMessageUtils.buildContent(this.activity.cancelReasonDialog.getReasonText() + "本次咨询已取消，如果您支付了费用，系统会为您自动退款", "12"));
            // Uses the consult variant of the extra block, keyed by the bill id stored in
            // preferences.
            extra.put("extra", ConsultMessageUtils.buildConsultExtra(this.activity.loginDto, PreferenceHelper.getInstance().getString("consult_billid")));
            extra.put("senderUserInfo", ConsultMessageUtils.buildSenderUserInfo(this.activity.loginDto.getUserId(), this.activity.loginDto.getRealName()));
            // The JSON text is encoded with the platform default charset before it is wrapped as a
            // TipsMessage.
            TipsMessage message = new TipsMessage(extra.toJSONString().getBytes());
            // Sent to targetId as a private conversation. The two trailing nulls pass no push data
            // and no send callback, so a failed send is not reported here.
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
