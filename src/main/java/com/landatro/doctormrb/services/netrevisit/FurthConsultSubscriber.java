/*
 * Receives a consult detail reply. After the base subscriber's handling, a reply whose data checks
 * out has its FurthConsultVot shown through the presenter's view with showConsultDetail.
 */
package com.landatro.doctormrb.services.netrevisit;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.services.netrevisit.bean.FurthConsultVot;

import io.reactivex.disposables.Disposable;

class FurthConsultSubscriber extends BaseSubscriber<BaseModel<FurthConsultVot>> {
    final ReVisitPresenter presenter;


    FurthConsultSubscriber(ReVisitPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }

    @Override
    public void onNext(BaseModel<FurthConsultVot> resp) {
        super.onNext(resp);
        // Any other reply shows nothing more here; errors reach only the base subscriber's
        // onError.
        if (resp.isDataRight()) {
            presenter.getView().showConsultDetail(resp.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
