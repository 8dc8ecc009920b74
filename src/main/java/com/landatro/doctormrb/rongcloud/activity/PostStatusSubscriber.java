/*
 * Handles the server's reply to posting the re-visit completion. A right response with
 * Boolean.TRUE data completes the consult; any other reply, null data included, toasts the
 * server's error message.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * The re-visit completed on the server: the chat shows it as completed.
 */
class PostStatusSubscriber extends BaseSubscriber<BaseModel<Boolean>> {
    final ConversationActivity activity;
    final LoginDto loginDto;

    PostStatusSubscriber(ConversationActivity activity, Context context, LoginDto loginDto) {
        super(context);
        this.activity = activity;
        this.loginDto = loginDto;
    }

    @Override
    public void onNext(BaseModel<Boolean> model) {
        // Same test and outcomes as NetrevisitActionSubscriber's onNext, so a change to the
        // success rule applies to both.
        if (model.isDataRight() && Boolean.TRUE.equals(model.getData())) {
            activity.completeConsult();
        } else {
            ToastUtils.showToast(model.getErrMsg());
        }
    }
}
