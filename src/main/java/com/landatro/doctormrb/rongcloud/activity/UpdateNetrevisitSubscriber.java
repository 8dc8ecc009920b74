package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * A re-visit reception cancelled: the order ends (status -540), the timer hides and the input bar gives way to the ended panel.
 */
class UpdateNetrevisitSubscriber extends BaseSubscriber<BaseModel<Boolean>> {
    final ConversationActivity activity;

    UpdateNetrevisitSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<Boolean> model) {
        if (model.isDataRight() && Boolean.TRUE.equals(model.getData())) {
            activity.furthConsult.setStatus("-540");
            activity.startTimer("0");
            activity.showStatusText(true, "已取消接诊");
        } else {
            ToastUtils.showToast(model.getErrMsg());
        }
    }
}
