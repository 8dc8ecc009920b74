/*
 * Handles the login reply. After the LoadingSubscriber base has handled it, this class saves the
 * ticket to preferences, caches the user in DataCache and passes the LoginDto to the view. Errors
 * and subscription go to the base class unchanged.
 */
package com.landatro.doctormrb.ui.login;

import android.content.Context;

import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.reactivex.disposables.Disposable;

class LoginSubscriber extends LoadingSubscriber<BaseModel<LoginDto>> {
    final LoginPresenter presenter;

    LoginSubscriber(LoginPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseModel<LoginDto> loginDtoBaseModel) {
        super.onNext(loginDtoBaseModel);
        // A null model or null data skips every step, so the view gets no onLoginResult call.
        if (loginDtoBaseModel != null && loginDtoBaseModel.getData() != null) {
            LoginDto loginDto = loginDtoBaseModel.getData();
            // The ticket is written before the view is told, so it is already stored when
            // onLoginResult runs.
            PreferenceHelper.getInstance().put("ticket", loginDto.getTicket());
            DataCache.getInstance().saveCurrentUser(loginDto);
            presenter.getView().onLoginResult(loginDto);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
    }
}
