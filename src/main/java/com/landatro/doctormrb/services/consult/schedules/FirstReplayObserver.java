/*
 * Handles the server's reply to a first-reply update on the schedule screen. On success it records
 * the new order status, tells other screens through EventBus, and reloads the orders without a
 * dialog; on a failed payload or a transport error it only shows the same short toast.
 */
package com.landatro.doctormrb.services.consult.schedules;

import com.landatro.doctormrb.common.net.model.BaseModel;
import core.common.bus.event.BusEvent;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class FirstReplayObserver implements Observer<BaseModel<Integer>> {

    final ScheduleDetailActivity activity;

    FirstReplayObserver(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<Integer> data) {
        if (data.isDataRight()) {
            PreferenceHelper.getInstance().put("consult_order_statue", "40");
            EventBus.getDefault().post(new BusEvent("first_replay", ""));
            // pageNo is reset before the reload, matching the pull-to-refresh path in
            // ScheduleLoadListener.
            activity.pageNo = 1;
            activity.presenter.loadPhysicianOrders(false, activity.setStatusBar());
        } else {
            ToastUtils.showShort("首次回复消息更新数据失败！");
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShort("首次回复消息更新数据失败！");
    }

    @Override
    public void onComplete() {

    }
}
