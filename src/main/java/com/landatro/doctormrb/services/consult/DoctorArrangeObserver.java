/*
 * Plain observer used for schedule loads that show no loading indicator. A successful model passes
 * its data to the presenter's ScheduleView, and a token error shows its message there. Stream
 * errors and completion do nothing.
 */
package com.landatro.doctormrb.services.consult;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.consult.bean.DoctorArrange;

import io.reactivex.disposables.Disposable;

  class DoctorArrangeObserver implements io.reactivex.Observer<BaseModel<DoctorArrange>> {
    final DoctorArrangePresenter presenter;

    DoctorArrangeObserver(DoctorArrangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<DoctorArrange> model) {

        // A response that is neither correct data nor a token error is dropped without telling the
        // view.
        if (model.isDataRight()) {
            presenter.getView().showSchedule(model.getData());
        } else if (model.isTOKENError()) {
            presenter.getView().showError(model.getErrMsg());
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
