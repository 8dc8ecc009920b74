/*
 * Builds the single request behind the hospital list. It is a POST whose URL and api-version
 * header come from the two entries of the queryHospitalInfoConfPage array, with the params wrapped
 * by the signing builder. The reply is parsed into a BaseModel of a Page. It is emitted on the
 * main thread after the network work runs on the io scheduler, and bindLifecycle ties it to the
 * activity.
 */
package com.landatro.doctormrb.ui.selecthospital;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.selecthospital.bean.HospitalInfoVo;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BaseMvpModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Asks the backend for the hospitals that are open (signed JSON post).
 */
public class SelectHospitalModel extends BaseMvpModel {
    public SelectHospitalModel(BaseMvpActivity activity) {
        super(activity);
    }

    public Observable<BaseModel<HospitalInfoVo.Page>> queryHospitals(Map<String, Object> params) {
        // Entry 0 is the path given to buildUrl, and entry 1 is the api-version header value.
        return OkGo.<BaseModel<HospitalInfoVo.Page>>post(ApiEndpoints.buildUrl(ApiEndpoints.queryHospitalInfoConfPage[0]))
                .headers("api-version", ApiEndpoints.queryHospitalInfoConfPage[1])
                .upJson(RequestBuilder.buildSignedRequest(params))
                .converter(new JsonResponseConverter<BaseModel<HospitalInfoVo.Page>>() {
                })
                .adapt(new ObservableBody<BaseModel<HospitalInfoVo.Page>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }
}
