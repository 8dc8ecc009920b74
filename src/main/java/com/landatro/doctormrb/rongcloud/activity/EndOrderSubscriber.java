/*
 * Handles the answer to an end-order request. On a true result it sets the status to "200",
 * updates the more-options entries, and shows the ended state. It then sends a tip message whose
 * extra block depends on the stored serve module, and posts END_ORDER on EventBus. A failed or
 * false answer shows an error toast instead.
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

class EndOrderSubscriber extends LoadingSubscriber<BaseModel<Boolean>> {

    final ConversationActivity activity;

    EndOrderSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<Boolean> baseModel) {
        super.onNext(baseModel);
        // A false data value counts as failure, just as a malformed answer does.
        if (baseModel.isDataRight() && baseModel.getData().booleanValue()) {
            this.activity.consultOrderStatus = "200";
            // Unlike the cancel path, this branch does not make the more-options icon visible. It
            // only replaces the option list, leaving the icon's current visibility as it was.
            if (PreferenceHelper.getInstance().getBoolean("consult_operflag") && !StringUtils.isEmpty(PreferenceHelper.getInstance().getString("consult_operdocurl"))) {
                this.activity.optionList.clear();
                this.activity.optionList.add("术后信息");
            } else {
                this.activity.singIvMore.setVisibility(View.GONE);
            }
            this.activity.showConsultEnded();
            this.activity.setConsultButtonsVisible(false);
            JSONObject extra = new JSONObject();
            // The content carries a fixed notice with type code "11", where the cancel paths use
            // "12".
            extra.put("content", ConsultMessageUtils.buildContent("医生已结束订单", "11"));
            String serveModule = PreferenceHelper.getInstance().getString("servemodule");
            // Only the two consult modules add an extra block. Any other module value sends the
            // message without an extra key.
            switch (serveModule) {
                case "servemodule_consult": {
                    extra.put("extra", ConsultMessageUtils.buildConsultExtra(this.activity.loginDto, PreferenceHelper.getInstance().getString("consult_billid")));
                    break;
                }
                case "servemodule_rapidconsult": {
                    extra.put("extra", ConsultMessageUtils.buildRapidConsultExtra(this.activity.loginDto, PreferenceHelper.getInstance().getString("consult_billid")));
                    break;
                }
            }
            extra.put("senderUserInfo", ConsultMessageUtils.buildSenderUserInfo(this.activity.loginDto.getUserId(), this.activity.loginDto.getRealName()));
            TipsMessage message = new TipsMessage(extra.toJSONString().getBytes());
            // The push content is the sender's real name followed by the fixed end notice.
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, this.activity.targetId, message, this.activity.loginDto.getRealName() + ":医生已结束订单", null, null);
            EventBus.getDefault().post(new BusEvent("END_ORDER", ""));
            return;
        }
        ToastUtils.showErrorToast("结束订单失败！");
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
