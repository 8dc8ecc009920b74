/*
 * Observer for the finish-consult request: a good payload calls onOperationSuccess, SSO, ticket
 * and login errors pass errMsg to showError, and any other failure code calls nothing. Transport
 * errors and subscription are left to BaseSubscriber, and the Object payload itself is never read.
 */
package com.landatro.doctormrb.services.netrevisit;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;

import io.reactivex.disposables.Disposable;

class ReVisitOperationObserver extends BaseSubscriber<BaseModel<Object>> {

    final ReVisitPresenter presenter;

    ReVisitOperationObserver(ReVisitPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseModel<Object> baseModel) {
        if (baseModel.isDataRight()) {
            presenter.getView().onOperationSuccess();
        } else if (baseModel.isSSOError() || baseModel.isTIKETError() ||baseModel.isLOGINError()){
            presenter.getView().showError(baseModel.getErrMsg());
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
