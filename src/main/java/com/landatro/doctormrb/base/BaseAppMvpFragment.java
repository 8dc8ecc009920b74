/*
 * Adds view binding and page statistics to the MVP base fragment: views are bound when the base
 * calls onBindView, the binding is released in onDestroy, and each resume starts and each pause
 * ends a page named after the runtime class.
 */
package com.landatro.doctormrb.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.landatro.doctormrb.untils.store.PreferenceStore;
import com.landatro.mvplib.base.BaseModel;
import com.landatro.mvplib.base.BaseMvpFragment;
import com.landatro.mvplib.base.BasePresenter;

public abstract class BaseAppMvpFragment<V,M extends BaseModel,P extends BasePresenter<V,M>> extends BaseMvpFragment<V, M, P> {
    private Unbinder unbinder ;

    @Override
    protected void onBindView(View view){
        unbinder = ButterKnife.bind(this,view);
    }

    @Override
    public void onDestroy() {
        // The unbinder is null if onBindView never ran.
        if(unbinder!=null)
            unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        PreferenceStore.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferenceStore.onPageStart(getClass().getSimpleName());
    }

}
