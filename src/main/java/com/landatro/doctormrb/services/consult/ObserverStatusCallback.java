/*
 * Subscriber for the observer-status request. It shows ConsultActivity's floating observer icon
 * only when a successful response reports a count above zero, and hides it in every other case.
 */
package com.landatro.doctormrb.services.consult;

import android.view.View;

import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.consult.bean.ObserverStatus;
import com.zhuxing.baseframe.utils.StringUtils;

// 观察员状态请求后回调类

class ObserverStatusCallback extends BaseSubscriber<BaseModel<ObserverStatus>> {

    final ConsultActivity activity;

    ObserverStatusCallback(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<ObserverStatus> model) {
        if (model.isDataRight()) {
            // 显示悬浮图标
            if (!StringUtils.isEmpty(model.getData().getCount())) {
                // count arrives as a string: for example, "2" shows the icon and "0" hides it.
                if (Integer.parseInt(model.getData().getCount()) > 0) {
                    activity.floatObserver.setVisibility(View.VISIBLE);
                } else {
                    activity.floatObserver.setVisibility(View.GONE);
                }
            } else {
                activity.floatObserver.setVisibility(View.GONE);
            }
        } else {
            // A response without correct data also hides the icon, so an earlier visible state
            // does not linger.
            activity.floatObserver.setVisibility(View.GONE);
        }
    }
}
