/*
 * Opens the React Native screen once the module list has loaded. It passes on the module name
 * given at construction, and the list itself is not read.
 */
package com.landatro.doctormrb.ui.Register;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;

import java.util.List;

class ModuleListObserver extends LoadingSubscriber<BaseModel<List<Object>>> {
    final RegisterPresenter presenter;
    final String phone;
    ModuleListObserver(RegisterPresenter owner, Context context,String from) {
        super(context);
        presenter = owner;
        phone = from;
    }

    @Override
    public void onNext(BaseModel<List<Object>> model) {
        super.onNext(model);
        presenter.getView().openReactNative(phone);
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
    }
}
