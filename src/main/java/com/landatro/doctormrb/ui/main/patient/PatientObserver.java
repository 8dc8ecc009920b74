package com.landatro.doctormrb.ui.main.patient;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;

/**
 * Answer of one patients-tab request: data on success, the login-expired dialog on a session
 * code, onFailed for any other refusal or error (whose toast BaseSubscriber shows).
 */
abstract class PatientObserver<T> extends LoadingSubscriber<BaseModel<T>> {
    final PatientPresenter presenter;

    PatientObserver(PatientPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    abstract void onData(T data);

    void onFailed() {
        presenter.getView().hideLoading();
    }

    @Override
    public void onNext(BaseModel<T> model) {
        super.onNext(model);
        if (model != null && model.isDataRight()) {
            onData(model.getData());
        } else if (model != null && (model.isLOGINError() || model.isTOKENError() || model.isTIKETError() || model.isSSOError())) {
            presenter.getView().showErrorDialog(model.getErrMsg());
        } else {
            onFailed();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        onFailed();
    }
}
