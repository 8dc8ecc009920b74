package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * Shows one of two toasts based on the boolean data. There is no isDataRight check first.
 */
class ChargeBillSubscriber extends BaseSubscriber<BaseModel<Boolean>> {

    final ConversationActivity activity;

    ChargeBillSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<Boolean> baseModel) {
        // A null data value throws NullPointerException when unboxed.
        if (baseModel.getData().booleanValue()) {
            ToastUtils.showToast("发送成功");
        } else {
            ToastUtils.showToast("暂无新的缴费单，请稍后获取");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
