/*
 * Handles the send-code reply on top of LoadingSubscriber. A successful reply shows a toast, and a
 * failure puts the code button back so the user can ask again.
 */
package com.landatro.doctormrb.ui.Register;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class AuthCodeObserver extends LoadingSubscriber<BaseModel<String>> {
    final RegisterPresenter presenter;
    AuthCodeObserver(RegisterPresenter owner, Context context) {
        super(context);
        presenter = owner;
    }

    @Override
    public void onNext(BaseModel<String> model) {
        super.onNext(model);
        ToastUtils.showToast("获取验证码成功");
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        // resetAuthButton also disposes the running countdown, so an error stops the 60-second
        // timer early instead of leaving the button locked.
        presenter.getView().resetAuthButton();
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }
}
