/*
 * Builds the schedule order request. The GET goes to the URL and api-version header held in
 * ApiEndpoints.getScheduleOrder, with caller params passed through
 * RequestBuilder.buildDefaultParams and the response handled by OrderConverter.
 */
package com.landatro.doctormrb.services.consult.schedules;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.rapidconsult.bean.PhysicianOrderVo;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BaseMvpModel;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ScheduleModel extends BaseMvpModel {

    public ScheduleModel(BaseMvpActivity mvpActivity) {
        super(mvpActivity);
    }

    /**
     * The returned Observable is cold, so nothing is sent until the presenter subscribes; the call
     * runs on the io scheduler, results arrive on the main thread, and the stream is composed with
     * bindLifecycle().
     */
    public Observable<BaseModel<PhysicianOrderVo>> loadPhysicianOrders(HashMap<String, String> params) {
        return OkGo.<BaseModel<PhysicianOrderVo>>get(ApiEndpoints.buildUrl(ApiEndpoints.getScheduleOrder[0]))
                .headers("api-version", ApiEndpoints.getScheduleOrder[1])
                .params(RequestBuilder.buildDefaultParams(params), true)
                .converter(new OrderConverter(this))
                .adapt(new ObservableBody<BaseModel<PhysicianOrderVo>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindLifecycle());
    }

}
