/*
 * This is the subscriber used when fetchOrders gets show true. It extends LoadingSubscriber, built
 * with the activity as context, passes each step to the base class first, then hands valid data to
 * showOrders.
 */
package com.landatro.doctormrb.services.consult.observer;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.services.rapidconsult.bean.PageInfoOfOrderViewVo;

import io.reactivex.disposables.Disposable;

class ObserverListSubscriber extends LoadingSubscriber<BaseModel<PageInfoOfOrderViewVo>> {
    final ObserverListPresenter presenter;

    ObserverListSubscriber(ObserverListPresenter observerListPresenter, Context context) {
        super(context);
        this.presenter = observerListPresenter;
    }

    @Override
    public void onNext(BaseModel<PageInfoOfOrderViewVo> response) {
        // The base class sees the response before the view is updated.
        super.onNext(response);
        if (response.isDataRight())
            presenter.getView().showOrders(response.getData());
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
