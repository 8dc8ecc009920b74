package com.lzy.okrx2.adapter;

import com.lzy.okgo.request.Request;

import io.reactivex.Observable;
import okhttp3.Call;

/** Stand-in for OkRx2's ObservableBody: each subscription sends the request once and emits the converted body. */
public class ObservableBody<T> {

    public Observable<T> adapt(final Request<T, ?> request) {
        return Observable.create(emitter -> {
            Call call = request.newCall();
            emitter.setCancellable(call::cancel);
            T body;
            try {
                body = request.convert(call.execute());
            } catch (Throwable t) {
                if (t instanceof Error) throw (Error) t;
                emitter.tryOnError(t);
                return;
            }
            if (body == null) {
                emitter.tryOnError(new NullPointerException("the converter returned null"));
                return;
            }
            emitter.onNext(body);
            emitter.onComplete();
        });
    }
}
