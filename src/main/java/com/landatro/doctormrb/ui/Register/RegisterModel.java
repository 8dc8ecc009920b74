/*
 * Builds the register screen's three network calls with OkGo. Each one posts a signed JSON body to
 * an endpoint: the first array entry gives the URL and the second gives the api-version header.
 * The reply is parsed by a converter matched to the call, and the method returns an Observable
 * that does the work on an io thread and delivers results on the main thread, bound to the
 * activity lifecycle.
 */
package com.landatro.doctormrb.ui.Register;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterModel extends BaseMvpModel {
    public RegisterModel(BaseMvpActivity lifecycleProvider) {
        super(lifecycleProvider);
    }

    /**
     * Nothing is sent until the returned Observable is subscribed, which
     * RegisterPresenter.register does.
     */
    public Observable<BaseModel<LoginDto>> register(HashMap<String, Object> parmas) {
        // The converter fixes the parsed type, here a BaseModel with a LoginDto, and that is what
        // LoginObserver receives.
        return OkGo.<BaseModel<LoginDto>>post(ApiEndpoints.buildUrl(ApiEndpoints.registerUser[0]))
                .headers("api-version", ApiEndpoints.registerUser[1])
                .upJson(RequestBuilder.buildSignedRequest(parmas))
                .converter(new LoginConverter(this))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }

    /**
     * The reply is parsed as a BaseModel with a String payload for AuthCodeObserver.
     */
    public Observable<BaseModel<String>> sendAuthCode(Map<String, Object> parmas) {
        return OkGo.<BaseModel<String>>post(ApiEndpoints.buildUrl(ApiEndpoints.sendVerificationCode[0]))
                .headers("api-version", ApiEndpoints.sendVerificationCode[1])
                .upJson(RequestBuilder.buildSignedRequest(parmas))
                .converter(new AuthCodeConverter(this))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }
    /**
     * 获取模块列表
     */
    public Observable<BaseModel<List<Object>>> queryModules(Map<String,Object> parmas) {
        // Called with the presenter's default page parameters, and the parsed list goes to
        // ModuleListObserver.
        return OkGo.<BaseModel<List<Object>>>post(ApiEndpoints.buildUrl(ApiEndpoints.getStaticPageList[0]))
                .headers("api-version", ApiEndpoints.getStaticPageList[1])
                .upJson(RequestBuilder.buildSignedRequest(parmas))
                .converter(new ModuleListConverter(this))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }
}
