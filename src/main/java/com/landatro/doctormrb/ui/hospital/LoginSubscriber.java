/*
 * Receives the hospital login reply as a LoadingSubscriber tied to a context, and hands a usable
 * LoginDto to the presenter's view.
 */
package com.landatro.doctormrb.ui.hospital;

import android.content.Context;

import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.zhuxing.baseframe.utils.PreferenceHelper;

/**
 * Handles the hospital login reply: stores the ticket and the user, then tells the view.
 */
class LoginSubscriber extends LoadingSubscriber<BaseModel<LoginDto>> {
    final HospitalLoginPresenter presenter;

    LoginSubscriber(HospitalLoginPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseModel<LoginDto> model) {
        super.onNext(model);
        // A null reply or null data stores nothing, and the view is never told. The ticket and
        // user are saved before onLoginResult, so anything onLoginResult starts finds them already
        // saved.
        if (model != null && model.getData() != null) {
            LoginDto loginDto = model.getData();
            PreferenceHelper.getInstance().put("ticket", loginDto.getTicket());
            DataCache.getInstance().saveCurrentUser(loginDto);
            presenter.getView().onLoginResult(loginDto);
        }
    }
}
