package com.landatro.mvplib.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * A model whose requests end with the lifecycle of the screen that made it.
 */
public class BaseMvpModel implements BaseModel {
    protected final LifecycleProvider<?> lifecycleProvider;

    public BaseMvpModel(RxAppCompatActivity activity) {
        this.lifecycleProvider = activity;
    }

    public BaseMvpModel(RxFragment fragment) {
        this.lifecycleProvider = fragment;
    }

    /** Stops the request when its screen is destroyed. */
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return lifecycleProvider.bindToLifecycle();
    }
}
