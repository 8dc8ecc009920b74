package com.landatro.doctormrb.services.consult.observer;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.rapidconsult.bean.PageInfoOfOrderViewVo;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BaseMvpModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 网络请求
 */
public class ObserverListModel extends BaseMvpModel {
    public ObserverListModel(BaseMvpActivity context) {
        super(context);
    }

    /**
     * Posts params as JSON. Entry 0 of getObservationOrders is the URL path and entry 1 the
     * api-version header. The request runs on the io scheduler, results arrive on the main thread,
     * and the stream goes through bindLifecycle.
     */
    public Observable<BaseModel<PageInfoOfOrderViewVo>> fetchOrderList(HashMap<String, Object> params) {
        PostRequest postRequest = OkGo.post(ApiEndpoints.buildUrlWithToken(ApiEndpoints.getObservationOrders[0]))
                .headers("api-version", ApiEndpoints.getObservationOrders[1])
                .upJson(RequestBuilder.buildRequest(params));
        return ((Observable) postRequest.converter(new ObserverListConverter(this))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel<PageInfoOfOrderViewVo>>bindLifecycle());
    }
}
