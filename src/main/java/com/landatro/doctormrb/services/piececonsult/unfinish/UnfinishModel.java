package com.landatro.doctormrb.services.piececonsult.unfinish;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.consult.bean.ConsultOrderList;
import com.landatro.doctormrb.ui.main.home.bean.Token;
import com.landatro.mvplib.base.BaseMvpModel;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashMap;

public class UnfinishModel extends BaseMvpModel {
    public UnfinishModel(RxFragment lifecycle) {
        super(lifecycle);
    }

    public d.a.i<BaseModel<ConsultOrderList>> requestOrderList(HashMap<String, Object> request) {
        return ((d.a.i) ((PostRequest) ((PostRequest) ((PostRequest) c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.getFragmentOngoingOrder[0]))
                .headers("api-version", ApiEndpoints.getFragmentOngoingOrder[1]))
                .upJson(RequestBuilder.buildSignedRequest(request)))
                .converter(new OrderListCallback(this)))
                .adapt(new c.m.b.a.b_2())).b(d.a.f.b_2.b())
                .a(d.a.a.b.b_2.a()).a(bindLifecycle());
    }

    public d.a.i<BaseModel<Token>> requestToken() {
        return ((d.a.i) ((GetRequest) ((GetRequest) ((GetRequest) c.m.a.b_2.a(ApiEndpoints.buildUrl(ApiEndpoints.getToken[0]))
                .headers("api-version", ApiEndpoints.getToken[1]))
                .params(RequestBuilder.buildDefaultParams(null), true))
                .converter(new TokenCallback(this)))
                .adapt(new c.m.b.a.b_2())).b(d.a.f.b_2.b())
                .a(d.a.a.b.b_2.a()).a(bindLifecycle());
    }
}
