/*
 * Takes the screen it is given as the view, through an unchecked cast, and asks the subclass for
 * the model. Both are then fixed for the presenter's lifetime.
 */
package com.landatro.mvplib.base;

import android.app.Activity;
import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Presenter of an MVP screen: the screen itself is the view, the model is made by createModel.
 */
public abstract class BasePresenter<V, M> {
    protected Activity activity;
    protected Context context;
    private final V view;
    private final M model;

    @SuppressWarnings("unchecked")
    public BasePresenter(BaseMvpActivity activity) {
        this.activity = activity;
        this.context = activity;
        this.view = (V) activity;
        // createModel runs inside this constructor, before the subclass's own fields are
        // initialised, so it must not depend on them.
        this.model = createModel(activity);
    }

    @SuppressWarnings("unchecked")
    public BasePresenter(RxFragment fragment) {
        // The fragment must already be attached; otherwise getActivity and getContext return null.
        this.activity = fragment.getActivity();
        this.context = fragment.getContext();
        this.view = (V) fragment;
        this.model = createModel(fragment);
    }

    public abstract M createModel(BaseMvpActivity activity);

    public abstract M createModel(RxFragment fragment);

    public V getView() {
        return view;
    }

    public M getModel() {
        return model;
    }
}
