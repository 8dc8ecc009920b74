/*
 * Receives the history response for HistoryPresenter. It shows the list when the data is valid, or
 * the server message on a session error, and passes errors and subscription to LoadingSubscriber.
 */
package com.landatro.doctormrb.services.netrevisit.history;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;

import io.reactivex.disposables.Disposable;

import java.util.List;

class HistoryObserver extends LoadingSubscriber<BaseModel<List<ListFurthConsult>>> {
    final HistoryPresenter presenter;

    HistoryObserver(HistoryPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseModel<List<ListFurthConsult>> value) {
        super.onNext(value);
        if(value.isDataRight()){
            presenter.getView().showConsultList(value.getData());
        }else if(value.isSSOError()){
            presenter.getView().showMessage(value.getErrMsg());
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
