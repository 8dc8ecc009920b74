/*
 * Observer used when schedule loading should show progress. LoadingSubscriber handles subscribe,
 * next and error, and this class adds passing successful schedule data to the presenter's view.
 */
package com.landatro.doctormrb.services.consult;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.services.consult.bean.DoctorArrange;

import io.reactivex.disposables.Disposable;

  class DoctorArrangeSubscriber extends LoadingSubscriber<BaseModel<DoctorArrange>> {

    final DoctorArrangePresenter presenter;

    DoctorArrangeSubscriber(DoctorArrangePresenter presenter,Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseModel<DoctorArrange> model) {
        // super.onNext runs first so that LoadingSubscriber processes the result before the view
        // updates. Unlike DoctorArrangeObserver, failed responses, token errors included, never
        // reach the view here.
        super.onNext(model);
        if (model.isDataRight()) {
            presenter.getView().showSchedule(model.getData());
        }
    }

    @Override public void onError(Throwable e) {
        super.onError(e);

    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);

    }
}
