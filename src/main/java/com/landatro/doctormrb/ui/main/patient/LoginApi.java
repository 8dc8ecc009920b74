/*
 * Builds the login request as an RxJava Observable. The parameters are signed into a JSON body and
 * posted with an api-version header. PatientLoginCallback converts the reply, and the result is
 * delivered on the Android main thread.
 */
package com.landatro.doctormrb.ui.main.patient;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.mvplib.base.BaseApi;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * ObservableBody adapts the call so the Observable emits only the converted body. The request is
 * subscribed on the io scheduler, and BaseApi's bindLifecycle() is composed after the thread
 * switch.
 */
public class LoginApi extends BaseApi {


    /**
     * Passes the activity to BaseApi, whose bindLifecycle() is applied to the login stream.
     */
    public LoginApi(BaseMvpActivity activity) {
        super(activity);

    }

    //登陆
    public Observable<BaseModel<LoginDto>> login(Map<String, Object> params) {
        // Reads ticketLogin path at index 0 and version at index 1. PatientLoginCallback turns
        // the reply into BaseModel<LoginDto>.
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.ticketLogin[0]))
                .headers("api-version", ApiEndpoints.ticketLogin[1]))
                .upJson(RequestBuilder.buildSignedRequest(params))).converter(new PatientLoginCallback(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }
}
