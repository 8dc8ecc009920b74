/*
 * Builds the three network revisit requests. Each posts its params through
 * RequestBuilder.buildSignedRequest as a JSON body, attaches a type-specific converter, and
 * returns a cold Observable that runs on the io scheduler, delivers on the main thread and is
 * composed with bindLifecycle(); nothing is sent until a presenter subscribes. The api-version
 * header comes from a different source per request.
 */
package com.landatro.doctormrb.services.netrevisit;

import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.netrevisit.bean.FurthConsultVot;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.untils.HospitalUtils;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BaseMvpModel;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ReVisitModel extends BaseMvpModel {

    public ReVisitModel(BaseMvpActivity mvpActivity) {
        super(mvpActivity);
    }

    /**
     * wating picks the endpoint: true reads the waiting-consult list, false the finished list. The
     * header version depends on the current user's hospital number: 400003235 sends 2.5.0, and
     * every other case, including no user, no hospital info or no number, sends 2.0.1.
     */
    public Observable<BaseModel<FurthConsultVot>> getFurthConsults(boolean wating, HashMap<String, Object> params) {
        String appVersion = "2.0.1";
        LoginDto loginUser = DataCache.getInstance().getCurrentUser();
        if (loginUser != null && loginUser.getOpenHospitalInfo() != null && loginUser.getOpenHospitalInfo().getHospitalNo() != null) {
            if (loginUser.getOpenHospitalInfo().getHospitalNo().equals("400003235")) {
                appVersion = "2.5.0";
            }
            if (loginUser.getOpenHospitalInfo().getHospitalNo().equals("400686312")) {
                appVersion = "2.0.1";
            }
        }
        return OkGo.<BaseModel<FurthConsultVot>>post(ApiEndpoints.buildUrl(wating ? ApiEndpoints.getCurWaitFurthConsult[0] : ApiEndpoints.getCurFinishFurthConsult[0]))
                .headers("api-version", appVersion)
                .upJson(RequestBuilder.buildSignedRequest(params))
                .converter(new ReVisitListRequestCallback(this))
                .adapt(new ObservableBody<BaseModel<FurthConsultVot>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindLifecycle());
    }

    /**
     * Posts the remind-patient request, with the header taken from the endpoint table like the
     * schedule request; the Boolean result is wrapped in BaseModel.
     */
    public Observable<BaseModel<Boolean>> updateConsultStatus(HashMap<String, Object> params) {
        return OkGo.<BaseModel<Boolean>>post(ApiEndpoints.buildUrl(ApiEndpoints.remindPatient[0]))
                .headers("api-version", ApiEndpoints.remindPatient[1])
                .upJson(RequestBuilder.buildSignedRequest(params))
                .converter(new ReVisitBoolRequestCallback(this))
                .adapt(new ObservableBody<BaseModel<Boolean>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindLifecycle());
    }

    /**
     * Posts the first-reply request; the payload stays an untyped Object, so
     * ReVisitOperationObserver only checks the status fields.
     */
    public Observable<BaseModel<Object>> submitConsultResult(HashMap<String, Object> params) {
        // The header sends the hospital's version name (2.0.1 or 2.0.0) rather than an endpoint value.
        String app= HospitalUtils.getAppVersionName();
        return OkGo.<BaseModel<Object>>post(ApiEndpoints.buildUrl(ApiEndpoints.firstReplyFurthConsult[0]))
                .headers("api-version", app)
                .upJson(RequestBuilder.buildSignedRequest(params))
                .converter(new ReVisitObjectRequestCallback(this))
                .adapt(new ObservableBody<BaseModel<Object>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindLifecycle());
    }
    

}
