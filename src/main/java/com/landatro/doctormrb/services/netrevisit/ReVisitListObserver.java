/*
 * Observer that ReVisitPresenter.refreshFurthConsults subscribes to the waiting-consult request,
 * passing results to the ReVisitView.
 */
package com.landatro.doctormrb.services.netrevisit;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.services.netrevisit.bean.FurthConsultVot;

import io.reactivex.disposables.Disposable;

class ReVisitListObserver extends BaseSubscriber<BaseModel<FurthConsultVot>> {

    final ReVisitPresenter presenter;

    ReVisitListObserver(ReVisitPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseModel<FurthConsultVot> furthConsultVot) {
        // A good payload goes to showConsultDetail; an SSO, ticket or login error surfaces its
        // errMsg through showError, and any other failure code reaches no view method. Transport
        // errors and subscription fall through to BaseSubscriber.
        if (furthConsultVot.isDataRight()) {
            presenter.getView().showConsultDetail(furthConsultVot.getData());
        } else if (furthConsultVot.isSSOError() || furthConsultVot.isTIKETError() ||furthConsultVot.isLOGINError()){
            presenter.getView().showError(furthConsultVot.getErrMsg());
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
