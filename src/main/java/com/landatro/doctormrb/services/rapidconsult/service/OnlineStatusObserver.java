/*
 * Reports the outcome of one status upload. A reply whose isDataRight is true is only logged,
 * while a false reply and a transport error both show a failure toast. Its callbacks run on the
 * main thread because OnlineService observes there.
 */
package com.landatro.doctormrb.services.rapidconsult.service;

import android.util.Log;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class OnlineStatusObserver implements Observer<BaseModel<Integer>> {
    final OnlineService service;

    OnlineStatusObserver(OnlineService service) {
        this.service = service;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(BaseModel<Integer> status) {
        if(status.isDataRight()) {
            Log.e("【快速问诊】---", "上线成功！");
        }else {
            ToastUtils.show("上线失败！");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtils.show("上线失败！");
    }

    @Override
    public void onComplete() {

    }
}
