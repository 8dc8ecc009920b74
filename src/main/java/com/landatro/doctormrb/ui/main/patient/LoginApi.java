package com.landatro.doctormrb.ui.main.patient;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.mvplib.base.BaseApi;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

/**
 * Builds its login request the same way PatientApi builds requests, but its lifecycle comes from a
 * BaseMvpActivity.
 */
public class LoginApi extends BaseApi {


    public LoginApi(BaseMvpActivity activity) {
        super(activity);

    }

    //登陆
    public d.a.i<BaseModel<LoginDto>> login(Map<String, Object> params) {
        // Reads loginEndpoint path at index 0 and version at index 1. PatientLoginCallback turns
        // the reply into BaseModel<LoginDto>.
        return ((d.a.i) ((PostRequest) ((PostRequest) ((PostRequest) c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.loginEndpoint[0]))
                .headers("api-version", ApiEndpoints.loginEndpoint[1]))
                .upJson_3(RequestBuilder.buildSignedRequest(params))).converter(new PatientLoginCallback(this)))
                .adapt(new c.m.b.a.b_2()))
                .b(d.a.f.b_2.b()).a(d.a.a.b.b_2.a())
                .a(bindLifecycle());
    }
}
