/*
 * This is the subscriber used when fetchOrders gets show false. It forwards the page to showOrders
 * only when isDataRight holds, and it takes no action on subscription, completion or errors.
 */
package com.landatro.doctormrb.services.consult.observer;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.services.rapidconsult.bean.PageInfoOfOrderViewVo;

import io.reactivex.disposables.Disposable;

class ObserverListObserver extends BaseSubscriber<BaseModel<PageInfoOfOrderViewVo>> {
    final ObserverListPresenter presenter;

    ObserverListObserver(ObserverListPresenter observerListPresenter) {
        this.presenter = observerListPresenter;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(BaseModel<PageInfoOfOrderViewVo> response) {
        if (response.isDataRight())
            presenter.getView().showOrders(response.getData());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
