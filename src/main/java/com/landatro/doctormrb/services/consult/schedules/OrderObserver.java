/*
 * Silent counterpart of LoadingOrderObserver: a successful payload goes to the presenter's view,
 * while failed payloads, transport errors and completion are all ignored, so a failed background
 * reload leaves the view untouched.
 */
package com.landatro.doctormrb.services.consult.schedules;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.services.rapidconsult.bean.PhysicianOrderVo;

import io.reactivex.disposables.Disposable;

class OrderObserver extends BaseSubscriber<BaseModel<PhysicianOrderVo>> {

    final SchedulePresenter presenter;

    OrderObserver(SchedulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseModel<PhysicianOrderVo> data) {
        if (data.isDataRight()) {
            presenter.getView().showPhysicianOrder(data.getData());
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
