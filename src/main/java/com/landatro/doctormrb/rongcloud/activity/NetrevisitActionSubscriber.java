/*
 * Handles the server's reply to a re-visit action. Only a right response whose data is
 * Boolean.TRUE completes the consult; any other reply shows the server's error message as a toast.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.HashMap;

/**
 * The re-visit finished on the server: the chat shows it as completed.
 */
class NetrevisitActionSubscriber extends BaseSubscriber<BaseModel<Boolean>> {
    final ConversationActivity activity;
    final HashMap<String, Object> params;

    NetrevisitActionSubscriber(ConversationActivity activity, Context context, HashMap<String, Object> params) {
        super(context);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onNext(BaseModel<Boolean> model) {
        // Boolean.TRUE.equals makes null data count as a failure instead of throwing during
        // unboxing; false data fails the same way.
        if (model.isDataRight() && Boolean.TRUE.equals(model.getData())) {
            activity.completeConsult();
        } else {
            ToastUtils.showToast(model.getErrMsg());
        }
    }
}
