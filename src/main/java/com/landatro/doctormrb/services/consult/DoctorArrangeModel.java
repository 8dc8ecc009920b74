package com.landatro.doctormrb.services.consult;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.consult.bean.DoctorArrange;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BaseMvpModel;

import java.util.HashMap;

public class DoctorArrangeModel extends BaseMvpModel {

    public DoctorArrangeModel(BaseMvpActivity mvpActivity) {
        super(mvpActivity);
    }

    /**
     * The URL comes from getSchedule[0] and the "api-version" header from getSchedule[1], so both
     * entries must stay in that order. The caller's map goes through buildDefaultParams before it
     * is sent.
     */
    public d.a.i<BaseModel<DoctorArrange>> fetchDoctorArrange(HashMap<String, String> maps) {
        d.a.i<BaseModel<DoctorArrange>> observable = c.m.a.b_2.<BaseModel<DoctorArrange>>a(ApiEndpoints.buildUrl(ApiEndpoints.getSchedule[0]))
                .headers("api-version", ApiEndpoints.getSchedule[1])
                .params(RequestBuilder.buildDefaultParams(maps), true)
                .converter(new DoctorArrangeCallback(this))
                .adapt(new c.m.b.a.b_2<>());
        return observable.b(d.a.f.b_2.b()).a(d.a.a.b.b_2.a()).a(bindLifecycle());
    }
}
