/*
 * Builds the two network requests for the unfinished-orders screen as RxJava Observables: a signed
 * JSON POST for the ongoing order list and a GET for the token. Each request runs on the io
 * scheduler, delivers on the Android main thread and is composed with the fragment's lifecycle
 * binding. As a result, subscribers such as OrderListSubscriber and TokenSubscriber receive their
 * results on the UI thread.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.rapidconsult.bean.PageInfoOfOrderViewVo;
import com.landatro.doctormrb.ui.main.home.bean.Token;
import com.landatro.mvplib.base.BaseMvpModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class UnfinishModel extends BaseMvpModel {
    /**
     * The fragment is handed to the base model; bindLifecycle, composed into each request, draws
     * on that lifecycle.
     */
    public UnfinishModel(RxFragment lifecycle) {
        super(lifecycle);
    }

    public Observable<BaseModel<PageInfoOfOrderViewVo>> requestOrderList(HashMap<String, Object> request) {
        // Each ApiEndpoints entry is read as a pair: index 0 is the path given to buildUrl, and
        // index 1 is the api-version header value. The caller's map is signed by RequestBuilder
        // and sent as the JSON body.
        return OkGo.<BaseModel<PageInfoOfOrderViewVo>>post(ApiEndpoints.buildUrl(ApiEndpoints.getFragmentOngoingOrder[0]))
                .headers("api-version", ApiEndpoints.getFragmentOngoingOrder[1])
                .upJson(RequestBuilder.buildSignedRequest(request))
                .converter(new OrderListCallback(this))
                .adapt(new ObservableBody<BaseModel<PageInfoOfOrderViewVo>>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindLifecycle());
    }

    public Observable<BaseModel<Token>> requestToken() {
        // Sends only the default parameters, and the true flag asks OkGo to replace any params
        // already set.
        return OkGo.<BaseModel<Token>>get(ApiEndpoints.buildUrl(ApiEndpoints.getToken[0]))
                .headers("api-version", ApiEndpoints.getToken[1])
                .params(RequestBuilder.buildDefaultParams(null), true)
                .converter(new TokenCallback(this))
                .adapt(new ObservableBody<BaseModel<Token>>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindLifecycle());
    }
}
