/*
 * Builds the request for a doctor's schedule. fetchDoctorArrange prepares a GET to the schedule
 * endpoint and parses the reply with DoctorArrangeCallback. It returns an Observable that works on
 * the IO scheduler, delivers results on the Android main thread and is tied to the activity's
 * lifecycle. No request is sent until DoctorArrangePresenter subscribes to it.
 */
package com.landatro.doctormrb.services.consult;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.consult.bean.DoctorArrange;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BaseMvpModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class DoctorArrangeModel extends BaseMvpModel {

    public DoctorArrangeModel(BaseMvpActivity mvpActivity) {
        super(mvpActivity);
    }

    public Observable<BaseModel<DoctorArrange>> fetchDoctorArrange(HashMap<String, String> maps) {
        // ApiEndpoints.getSchedule holds the path at index 0 and the api-version header value at
        // index 1.
        Observable<BaseModel<DoctorArrange>> observable = OkGo.<BaseModel<DoctorArrange>>get(ApiEndpoints.buildUrl(ApiEndpoints.getSchedule[0]))
                .headers("api-version", ApiEndpoints.getSchedule[1])
                .params(RequestBuilder.buildDefaultParams(maps), true)
                .converter(new DoctorArrangeCallback(this))
                .adapt(new ObservableBody<>());
        // The lifecycle composition comes from the base model, so the stream is bound to the
        // activity passed in the constructor.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindLifecycle());
    }
}
