package com.landatro.doctormrb.untils;

import android.app.Activity;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;

import java.util.List;

/**
 * Opens the static page (React Native module named type) once the page list has answered.
 */
class PageObserver extends LoadingSubscriber<BaseModel<List<Object>>> {
    private final Activity activity;
    private final String type;

    PageObserver(Activity context, Activity activity, String type) {
        super(context);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onNext(BaseModel<List<Object>> model) {
        super.onNext(model);
        AppUtils.openReactNative(activity, type);
    }
}
