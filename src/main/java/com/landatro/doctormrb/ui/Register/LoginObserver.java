/*
 * Handles the register reply. When the error code is "0", it stores the returned ticket and user
 * and then tells the view that registration succeeded, which opens the home screen.
 */
package com.landatro.doctormrb.ui.Register;

import android.content.Context;

import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.reactivex.disposables.Disposable;

class LoginObserver extends LoadingSubscriber<BaseModel<LoginDto>> {
    final RegisterPresenter presenter;
    LoginObserver(RegisterPresenter owner, Context context) {
        super(context);
        presenter = owner;
    }

    @Override
    public void onNext(BaseModel<LoginDto> model) {
        super.onNext(model);
        // Any other error code gets nothing here beyond what LoadingSubscriber's onNext already
        // did.
        if(model.getErrCode().equals("0")&&model != null){
            LoginDto loginDto = model.getData();
            // The ticket and the user are saved before onLoginSuccess runs, so both are already
            // stored when the home screen starts.
            PreferenceHelper.getInstance().putString("ticket", loginDto.getTicket());
            // 保存用户到本地
            DataCache.getInstance().saveCurrentUser(loginDto);
            presenter.getView().onLoginSuccess(loginDto);

        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }
}
