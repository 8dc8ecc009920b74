package com.landatro.doctormrb.ui.Register;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BaseMvpModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterModel extends BaseMvpModel {
    public RegisterModel(BaseMvpActivity lifecycleProvider) {
        super(lifecycleProvider);
    }

    public d.a.i<BaseModel<LoginDto>> register(HashMap<String, Object> parmas) {
        return c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.registerUser[0]))
                .headers("api-version", ApiEndpoints.registerUser[1])
                .upJson(RequestBuilder.buildSignedRequest(parmas))
                .converter(new LoginConverter(this))
                .adapt(new c.m.b.a.b_2())
                .b(d.a.f.b_2.b())
                .a(d.a.a.b.b_2.a())
                .a(bindLifecycle());
    }

    public d.a.i<BaseModel<String>> sendAuthCode(Map<String, Object> parmas) {
        return c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.sendVerificationCode[0]))
                .headers("api-version", ApiEndpoints.sendVerificationCode[1])
                .upJson(RequestBuilder.buildSignedRequest(parmas))
                .converter(new AuthCodeConverter(this))
                .adapt(new c.m.b.a.b_2())
                .b(d.a.f.b_2.b())
                .a(d.a.a.b.b_2.a())
                .a(bindLifecycle());
    }
    /**
     * 获取模块列表
     */
    public d.a.i<BaseModel<List<Object>>> queryModules(Map<String,Object> parmas) {
        return c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.getStaticPageList[0]))
                .headers("api-version", ApiEndpoints.getStaticPageList[1])
                .upJson(RequestBuilder.buildSignedRequest(parmas))
                .converter(new ModuleListConverter(this))
                .adapt(new c.m.b.a.b_2())
                .b(d.a.f.b_2.b())
                .a(d.a.a.b.b_2.a())
                .a(bindLifecycle());
    }
}
