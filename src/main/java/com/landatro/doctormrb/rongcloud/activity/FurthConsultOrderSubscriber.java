/*
 * Receives the follow-up consult order reply. When the answer is well formed, it hands the payload
 * to the activity's fillNetrevisitInfo. Stream errors go to BaseSubscriber's own handling.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.services.netrevisit.bean.FurthConsultOrderMsgVo;

class FurthConsultOrderSubscriber extends BaseSubscriber<BaseModel<FurthConsultOrderMsgVo>> {

    final ConversationActivity activity;

    FurthConsultOrderSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<FurthConsultOrderMsgVo> baseModel) {
        // A malformed answer is ignored with no toast or other feedback.
        if (baseModel.isDataRight()) {
            this.activity.fillNetrevisitInfo(baseModel.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
