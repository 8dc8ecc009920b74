/*
 * Passes the consult order from the details request to the activity's fillConsultInfo. Only onNext
 * is overridden, so request errors go to BaseSubscriber's handling.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.rongcloud.bean.ConsultOrderVo;

/**
 * Fills the consult order header of the chat screen with the loaded order details.
 */
class ConsultDetailSubscriber extends BaseSubscriber<BaseModel<ConsultOrderVo>> {
    final ConversationActivity activity;

    ConsultDetailSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<ConsultOrderVo> model) {
        // Both checks must pass: a response flagged as not right, or one without data, leaves the
        // header unchanged and shows nothing.
        if (model.isDataRight() && model.getData() != null) {
            activity.fillConsultInfo(model.getData());
        }
    }
}
