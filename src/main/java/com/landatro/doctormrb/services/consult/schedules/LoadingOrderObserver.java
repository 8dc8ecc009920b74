/*
 * Observer used when an order load should show a loading dialog: each callback first runs the
 * LoadingSubscriber behaviour, then a successful payload is passed to the presenter's view.
 */
package com.landatro.doctormrb.services.consult.schedules;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.services.rapidconsult.bean.PhysicianOrderVo;

import io.reactivex.disposables.Disposable;

class LoadingOrderObserver extends LoadingSubscriber<BaseModel<PhysicianOrderVo>> {

    final SchedulePresenter presenter;

    LoadingOrderObserver(SchedulePresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseModel<PhysicianOrderVo> data) {
        // The base handling runs before the payload check, so it happens even when isDataRight is
        // false and the view receives nothing.
        super.onNext(data);
        if (data.isDataRight()) {
            presenter.getView().showPhysicianOrder(data.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }
}
