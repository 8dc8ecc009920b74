/*
 * Handles the ticket-login reply. On valid data it saves the new ticket, caches the user as
 * current, tells MainView about the login and hides loading. On an SSO error it shows the server's
 * message.
 */
package com.landatro.doctormrb.ui.main;

import android.content.Context;

import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.zhuxing.baseframe.utils.PreferenceHelper;

//登录
class LoginCallback extends LoadingSubscriber<BaseModel<LoginDto>> {

    final HomePresenter presenter;

    LoginCallback(HomePresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable ex) {
        super.onError(ex);
    }

    @Override
    public void onNext(BaseModel<LoginDto> data) {
        super.onNext(data);
        // Any other reply, including null or a non-SSO failure, triggers no view callback here
        // beyond what LoadingSubscriber does.
        if (data != null && data.isDataRight() && data.getData() != null) {
            LoginDto loginDto = data.getData();
            PreferenceHelper.getInstance().put("ticket", loginDto.getTicket());
            DataCache.getInstance().saveCurrentUser(loginDto);
            presenter.getView().onLoginSuccess(loginDto);
            presenter.getView().hideLoading();
        } else if (data != null && data.isSSOError()) {
            presenter.getView().showError(data.getErrMsg());
        }
    }
}
