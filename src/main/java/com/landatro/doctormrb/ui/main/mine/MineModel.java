/*
 * Wraps four backend calls of the mine tab as RxJava Observables that all go through one private
 * post helper. Each public method pairs an ApiEndpoints entry with a converter that turns the
 * reply into a BaseModel of its payload type. post builds the signed JSON request, runs it on the
 * io scheduler and delivers on the main thread. Nothing is sent until a caller subscribes, which
 * MinePresenter does for each of the four calls.
 */
package com.landatro.doctormrb.ui.main.mine;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.mociredoctor.AppUpdateManager.AppVersion;
import com.landatro.mvplib.base.BaseMvpModel;
import com.belrirel.calib.CaDataContent;
import com.belrirel.calib.CaMssidData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;
import com.lzy.okrx2.adapter.ObservableBody;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Backend calls of the mine tab: CA user id, CA auth code, current version and logout.
 */
public class MineModel extends BaseMvpModel {

    public MineModel(RxFragment fragment) {
        super(fragment);
    }

    public Observable<BaseModel<CaMssidData>> getMssidData(Map<String, Object> params) {
        return post(ApiEndpoints.queryConsultMsspId, params, new CaMssidObserver());
    }

    public Observable<BaseModel<CaDataContent>> getCaData(Map<String, Object> params) {
        return post(ApiEndpoints.getCaAuthCode, params, new CaDataObserver(this));
    }

    public Observable<BaseModel<AppVersion>> getAppVersion(Map<String, Object> params) {
        return post(ApiEndpoints.getCurrentVersion, params, new AppVersionObserver(this));
    }

    public Observable<BaseModel<String>> logout(Map<String, Object> params) {
        return post(ApiEndpoints.logout, params, new StringObserver(this));
    }

    /**
     * endpoint is a pair: index 0 is the path given to buildUrl and index 1 the value of the
     * api-version header, so a shorter array throws ArrayIndexOutOfBoundsException. The params map
     * is signed by RequestBuilder and sent as the JSON body. compose(bindLifecycle()) is applied
     * last, so the base model's lifecycle transformer covers the whole chain.
     */
    private <T> Observable<T> post(String[] endpoint, Map<String, Object> params, Converter<T> converter) {
        return OkGo.<T>post(ApiEndpoints.buildUrl(endpoint[0]))
                .headers("api-version", endpoint[1])
                .upJson(RequestBuilder.buildSignedRequest(params))
                .converter(converter)
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }
}
