/*
 * Builds the two requests of the hospital login, the login itself and the verify code, as signed
 * JSON posts. Their replies are parsed into BaseModel and delivered on the main thread.
 */
package com.landatro.doctormrb.ui.hospital;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BaseMvpModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Requests of the hospital-account login: signed JSON posts, answered on the main thread.
 */
public class HospitalLoginModel extends BaseMvpModel {
    public HospitalLoginModel(BaseMvpActivity activity) {
        super(activity);
    }

    public Observable<BaseModel<LoginDto>> login(Map<String, Object> params) {
        // The empty braces make an anonymous subclass, so the BaseModel<LoginDto> type argument
        // stays recorded in its superclass at runtime.
        return post(ApiEndpoints.hospitalLogin, params, new JsonResponseConverter<BaseModel<LoginDto>>() {
        });
    }

    public Observable<BaseModel<String>> requestVerifyCode(Map<String, Object> params) {
        return post(ApiEndpoints.getValidCode, params, new JsonResponseConverter<BaseModel<String>>() {
        });
    }

    /**
     * api holds the path at index 0, which buildUrl turns into a full URL, and the api-version
     * header at index 1; an array shorter than two throws ArrayIndexOutOfBoundsException. Work
     * runs on the io scheduler, results arrive on the main thread, and the stream goes through
     * bindLifecycle last.
     */
    private <T> Observable<T> post(String[] api, Map<String, Object> params, JsonResponseConverter<T> converter) {
        return OkGo.<T>post(ApiEndpoints.buildUrl(api[0]))
                .headers("api-version", api[1])
                .upJson(RequestBuilder.buildSignedRequest(params))
                .converter(converter)
                .adapt(new ObservableBody<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<T>bindLifecycle());
    }
}
