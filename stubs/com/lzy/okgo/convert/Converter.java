package com.lzy.okgo.convert;

import okhttp3.Response;

/** Stand-in for OkGo's Converter: turns an OkHttp response into the request's result. */
public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
