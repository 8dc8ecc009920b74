package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okrx2.adapter.ObservableBody;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Stand-in for OkGo's request base: headers, params and a converter, sent through OkHttp 3. */
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final Headers.Builder headers = new Headers.Builder();
    protected final Map<String, List<String>> params = new LinkedHashMap<>();
    private Converter<? extends T> converter;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) headers.set(key, value);
        return self();
    }

    private void param(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return;
        List<String> values = params.get(key);
        if (values == null) params.put(key, values = new ArrayList<>());
        if (isReplace.length == 0 || isReplace[0]) values.clear();
        values.add(value);
    }

    public R params(Map<String, String> map, boolean... isReplace) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) param(e.getKey(), e.getValue(), isReplace);
        }
        return self();
    }

    public R converter(Converter<? extends T> converter) {
        this.converter = converter;
        return self();
    }

    public Observable<T> adapt(ObservableBody<T> adapter) {
        return adapter.adapt(this);
    }

    /** The body to send, or null for a request without one. */
    protected abstract RequestBody body();

    protected abstract String method();

    /** Builds the OkHttp call; params go into the query unless the subclass sends them as the body. */
    public Call newCall() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("bad url: " + url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (queryParams()) {
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                for (String v : e.getValue()) urlBuilder.addQueryParameter(e.getKey(), v);
            }
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(urlBuilder.build())
                .headers(headers.build()).method(method(), body()).build();
        return OkGo.getInstance().getOkHttpClient().newCall(request);
    }

    protected boolean queryParams() {
        return true;
    }

    /** Runs the call and hands the response to the converter; a non-2xx status is an HttpException. */
    @SuppressWarnings("unchecked")
    public T convert(Response response) throws Throwable {
        if (!response.isSuccessful()) {
            response.close();
            throw new HttpException(response.code(), response.message());
        }
        // With no converter set, the body comes back here as a String. OkGo 3 instead fails with a
        // "converter == null" error.
        if (converter == null) {
            try {
                return (T) response.body().string();
            } finally {
                response.close();
            }
        }
        return converter.convertResponse(response);
    }
}
