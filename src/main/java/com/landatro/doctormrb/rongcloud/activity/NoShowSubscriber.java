package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * A re-visit marked as no-show: the order ends (status -550), the timer hides and the input bar gives way to the ended panel.
 */
class NoShowSubscriber extends BaseSubscriber<BaseModel<Boolean>> {
    final ConversationActivity activity;

    NoShowSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<Boolean> model) {
        if (model.isDataRight() && Boolean.TRUE.equals(model.getData())) {
            activity.furthConsult.setStatus("-550");
            activity.startTimer("0");
            activity.showStatusText(true, "用户爽约");
        } else {
            ToastUtils.showToast(model.getErrMsg());
        }
    }
}
