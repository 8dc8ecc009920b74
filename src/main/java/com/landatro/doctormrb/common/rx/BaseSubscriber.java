/*
 * Base Rx observer that first lets the base class handle an error, then passes it to ErrorHandler
 * to toast a user-facing message.
 */
package com.landatro.doctormrb.common.rx;

import android.content.Context;

import com.common.rx.observer.BaseObserver;

import java.lang.ref.WeakReference;

/**
 * 功能描述: Rx请求基类
 */
public abstract class BaseSubscriber<T> extends BaseObserver<T> {

    @SuppressWarnings("unused")
    private WeakReference<Context> contextRef;

    public BaseSubscriber() {

    }

    /**
     * The context is held only weakly, so this subscriber does not keep it alive.
     */
    public BaseSubscriber(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ErrorHandler.showError(e);
    }
}
