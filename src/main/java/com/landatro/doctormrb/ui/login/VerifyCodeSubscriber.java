/*
 * Handles the verify-code request. Each response gets the base handling and then a success toast,
 * whatever it contains. An error gets the base handling and resets the view's verify button.
 */
package com.landatro.doctormrb.ui.login;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class VerifyCodeSubscriber extends LoadingSubscriber<BaseModel<String>> {
    final LoginPresenter presenter;

    VerifyCodeSubscriber(LoginPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }


    @Override
    public void onNext(BaseModel<String> stringBaseModel) {
        super.onNext(stringBaseModel);
        ToastUtils.showMessage("获取验证码成功");
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // The reset lets the user ask for a new code after a failed request.
        presenter.getView().resetVerifyButton();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
    }
}
