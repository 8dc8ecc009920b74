/*
 * A screen built on this class sets its layout, gets its presenter, then prepares its views and
 * loads its data, all inside onCreate.
 */
package com.landatro.mvplib.base;

import android.content.Context;
import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base screen: shows getLayoutId(), makes the presenter, then calls initView() and initData().
 */
public abstract class BaseMvpActivity<V, M extends BaseModel, P extends BasePresenter<V, M>> extends RxAppCompatActivity {
    public P presenter;
    public P mPresenter;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout is set before createPresenter and initView, so both can already find views.
        setContentView(getLayoutId());
        presenter = createPresenter();
        // Both fields point to the same presenter object, so either name can be used.
        mPresenter = presenter;
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract P createPresenter();
}
