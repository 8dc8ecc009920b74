/*
 * Builds the network request for the consult history. loadHistory posts the signed parameter map
 * as JSON and lets HistoryCallback parse the reply. It returns an Observable that runs on an IO
 * thread, delivers on the main thread and is tied to the activity's lifecycle.
 */
package com.landatro.doctormrb.services.netrevisit.history;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BaseMvpModel;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class HistoryModel extends BaseMvpModel {


    public HistoryModel(BaseMvpActivity rxAppCompatActivity) {
        super(rxAppCompatActivity);
    }

    /**
     * Element 0 of the endpoint array builds the URL, and element 1 is sent as the api-version
     * header. The map passes through RequestBuilder.buildSignedRequest before being sent as JSON.
     * subscribeOn keeps the HTTP call off the main thread, and observeOn brings the result back
     * for view updates. bindLifecycle ties the stream to the activity's lifecycle.
     */
    public Observable<BaseModel<List<ListFurthConsult>>> loadHistory(HashMap<String,Object> map){
        return OkGo.<BaseModel<List<ListFurthConsult>>>post(ApiEndpoints.buildUrl(ApiEndpoints.getHistoryFurthConsult[0]))
                .headers("api-version", ApiEndpoints.getHistoryFurthConsult[1])
                .upJson(RequestBuilder.buildSignedRequest(map))
                .converter(new HistoryCallback(this))
                .adapt(new ObservableBody<BaseModel<List<ListFurthConsult>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }
}
