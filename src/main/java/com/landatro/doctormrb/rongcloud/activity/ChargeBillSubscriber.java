package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * Shows the server's errMsg for a failed answer, else one of two toasts based on the boolean data.
 */
class ChargeBillSubscriber extends BaseSubscriber<BaseModel<Boolean>> {

    final ConversationActivity activity;

    ChargeBillSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<Boolean> baseModel) {
        // A null data value is treated as false.
        if (!baseModel.isDataRight()) {
            ToastUtils.showToast(baseModel.getErrMsg());
        } else if (Boolean.TRUE.equals(baseModel.getData())) {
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
