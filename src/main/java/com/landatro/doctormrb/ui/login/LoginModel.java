/*
 * Builds the login screen's two network calls as OkGo POST requests wrapped as RxJava Observables.
 * Each call signs the parameter map with RequestBuilder and sends it as a JSON body. The URL comes
 * from element 0 of an ApiEndpoints entry and the api-version header from element 1. A converter
 * parses the reply, the request runs on the io scheduler and results arrive on the Android main
 * thread. The stream is then composed with the base model's bindLifecycle.
 */
package com.landatro.doctormrb.ui.login;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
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

public class LoginModel extends BaseMvpModel {
    public LoginModel(BaseMvpActivity activity) {
        super(activity);
    }

    /**
     * The request goes out only when LoginPresenter.login subscribes, and the body is parsed by
     * LoginDtoResponseConverter.
     */
    public Observable<BaseModel<LoginDto>> login(Map<String, Object> params) {
        // Swapping login for another config array changes both the URL and the api-version
        // header together.
        return OkGo.<BaseModel<LoginDto>>post(ApiEndpoints.buildUrl(ApiEndpoints.login[0]))
                .headers("api-version", ApiEndpoints.login[1])
                .upJson(RequestBuilder.buildSignedRequest(params))
                .converter(new LoginDtoResponseConverter(this))
                .adapt(new ObservableBody<BaseModel<LoginDto>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }

    /**
     * Uses the same pipeline as login but with the sendVerificationCode entry, and parses the
     * reply as BaseModel<String> through StringResponseConverter.
     */
    public Observable<BaseModel<String>> requestVerifyCode(Map<String, Object> params) {
        return OkGo.<BaseModel<String>>post(ApiEndpoints.buildUrl(ApiEndpoints.sendVerificationCode[0]))
                .headers("api-version", ApiEndpoints.sendVerificationCode[1])
                .upJson(RequestBuilder.buildSignedRequest(params))
                .converter(new StringResponseConverter(this))
                .adapt(new ObservableBody<BaseModel<String>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }
}
