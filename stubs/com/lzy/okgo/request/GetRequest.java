package com.lzy.okgo.request;

import okhttp3.RequestBody;

/** Stand-in for OkGo's GetRequest: params are sent as the query string. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody body() {
        return null;
    }

    @Override
    protected String method() {
        return "GET";
    }
}
