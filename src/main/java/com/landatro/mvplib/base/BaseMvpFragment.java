/*
 * Each time its view is created, the fragment inflates the layout, binds it, runs the view hooks
 * and listener hooks, and creates the presenter if it has none yet.
 */
package com.landatro.mvplib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base MVP fragment: inflates getLayoutId(), binds it, makes the presenter and initialises the page;
 * initData() runs once per instance.
 */
public abstract class BaseMvpFragment<V, M extends BaseModel, P extends BasePresenter<V, M>> extends BaseFragment {
    public P presenter;
    private boolean dataInitialized;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        onBindView(view);
        // The presenter is kept on the instance, so it survives when the view is rebuilt, for
        // example on returning from the back stack.
        if (presenter == null) {
            presenter = createPresenter();
        }
        initView(view);
        initView();
        onInitViewsPlaceholder();
        initListeners();
        // The flag lives on the fragment, not the view. A rebuilt view reruns every view hook but
        // not initData.
        if (!dataInitialized) {
            dataInitialized = true;
            initData();
        }
        return view;
    }

    protected void onBindView(View view) {
    }

    public void initView(View view) {
    }

    protected void initView() {
    }

    protected void onInitViewsPlaceholder() {
    }

    protected void initListeners() {
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract P createPresenter();
}
