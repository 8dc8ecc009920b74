/*
 * Turns the reply to the remind-next-patient request into a toast. Only onNext is overridden, so
 * request errors go to BaseSubscriber.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * Says whether the next waiting re-visit patient was reminded.
 */
class SubmitOrderSubscriber extends BaseSubscriber<BaseModel<ListFurthConsult>> {
    final ConversationActivity activity;

    SubmitOrderSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<ListFurthConsult> model) {
        if (!model.isDataRight()) {
            ToastUtils.showToast(model.getErrMsg());
        } else {
            // In a right response, non-null data means a waiting order was reminded. Null data
            // means no patient is waiting, which shows a message rather than an error.
            ToastUtils.showToast(model.getData() != null ? "提醒成功！" : "暂无待就诊患者");
        }
    }
}
