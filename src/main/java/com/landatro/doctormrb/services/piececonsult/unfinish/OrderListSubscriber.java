/*
 * Sends order-list results to the view with the same three-way split as OrderListObserver, but on
 * LoadingSubscriber, whose own onNext runs first.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.services.rapidconsult.bean.PageInfoOfOrderViewVo;

import io.reactivex.disposables.Disposable;

class OrderListSubscriber extends LoadingSubscriber<BaseModel<PageInfoOfOrderViewVo>> {

    final UnfinishPresenter presenter;
    
    OrderListSubscriber(UnfinishPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseModel<PageInfoOfOrderViewVo> model) {
        // The base class handles each item before the view is told, so its work is done before any
        // branch below.
        super.onNext(model);
        if (model.isDataRight() && model.getData() != null && !model.getData().isDataNull()) {
            presenter.getView().showOrders(model.getData());
        } else if (model.isSSOError() || model.isTIKETError() || model.isLOGINError()) {
            // Any of the SSO, ticket or login flags shows the server's message instead of the
            // generic failure.
            presenter.getView().showError(model.getErrMsg());
        } else {
            // Reached for a wrong flag without a session error, or for right data that is null or
            // empty.
            presenter.getView().onLoadFailed();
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
