/*
 * Connects ScheduleView to DoctorArrangeModel. loadDoctorArrange takes the model's schedule
 * Observable and subscribes either a loading subscriber or a plain observer. Both report results
 * back through getView().
 */
package com.landatro.doctormrb.services.consult;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.consult.bean.DoctorArrange;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class DoctorArrangePresenter extends BasePresenter<ScheduleView, DoctorArrangeModel> {

    public DoctorArrangePresenter(BaseMvpActivity mvpActivity) {
        super(mvpActivity);
    }

    @Override
    public DoctorArrangeModel createModel(BaseMvpActivity mvpActivity) {
        return new DoctorArrangeModel(mvpActivity);
    }

    @Override
    public DoctorArrangeModel createModel(RxFragment rxActivity) {
        return null;
    }

    public void loadDoctorArrange(boolean loading, HashMap<String, String> maps) {
        Observable<BaseModel<DoctorArrange>> observable = getModel().fetchDoctorArrange(maps);
        Observer<BaseModel<DoctorArrange>> observer;
        // true chooses DoctorArrangeSubscriber, built on LoadingSubscriber with the activity as
        // its context. false chooses DoctorArrangeObserver, which also passes token errors to the
        // view.
        if (loading) {
            observer = new DoctorArrangeSubscriber(this, activity);
        } else {
            observer = new DoctorArrangeObserver(this);
        }
        // Subscribing is what sends the request; the model has already moved the work to IO and
        // the results to the main thread.
        observable.subscribe(observer);
    }
}
