package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * Result of asking the server to call the patient: the calling animation ends and the input bar
 * returns; a refusal shows the server's message.
 */
class LoadConsultDetailSubscriber extends BaseSubscriber<BaseModel<Boolean>> {
    final ConversationActivity activity;

    LoadConsultDetailSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<Boolean> model) {
        activity.setNetrevisitButtonsVisible(false);
        if (!model.isDataRight() || !Boolean.TRUE.equals(model.getData())) {
            ToastUtils.showToast(model.getErrMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.setNetrevisitButtonsVisible(false);
    }
}
