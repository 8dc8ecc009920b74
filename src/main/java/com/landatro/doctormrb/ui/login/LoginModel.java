package com.landatro.doctormrb.ui.login;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BaseMvpModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Builds the login requests. Each config array holds the endpoint at index 0 and the api-version
 * header value at index 1.
 */
public class LoginModel extends BaseMvpModel {
    public LoginModel(BaseMvpActivity activity) {
        super(activity);
    }

    /**
     * The params are sent as a signed JSON body. The caller supplies only the plain fields.
     */
    public Observable<BaseModel<LoginDto>> login(Map<String, Object> params) {
        // Swapping loginConfig for another config array changes both the URL and the api-version
        // header together.
        return c.m.a.b_2.<BaseModel<LoginDto>>b(ApiEndpoints.buildUrl(ApiEndpoints.loginConfig[0]))
                .headers("api-version", ApiEndpoints.loginConfig[1])
                .upJson_3(RequestBuilder.buildSignedRequest(params))
                .converter(new LoginDtoResponseConverter(this))
                .adapt(new c.m.b.a.b_2<BaseModel<LoginDto>>())
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(bindLifecycle());
    }

    /**
     * Same chain as login, except for the config array and the String result type. Keep the two in
     * step when editing.
     */
    public Observable<BaseModel<String>> requestVerifyCode(Map<String, Object> params) {
        return c.m.a.b_2.<BaseModel<String>>b(ApiEndpoints.buildUrl(ApiEndpoints.verifyCodeConfig[0]))
                .headers("api-version", ApiEndpoints.verifyCodeConfig[1])
                .upJson_3(RequestBuilder.buildSignedRequest(params))
                .converter(new StringResponseConverter(this))
                .adapt(new c.m.b.a.b_2<BaseModel<String>>())
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(bindLifecycle());
    }
}
