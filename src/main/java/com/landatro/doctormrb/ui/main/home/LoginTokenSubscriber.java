/*
 * Handles the token reply in the login flow. On success it saves the token under "is_token" in
 * PreferenceHelper. It then reads the stored "servemodule" value to pick which HomePresenter load
 * to start with the LoginDto given at construction. A reply that is not isDataRight does nothing
 * beyond the base class's onNext.
 */
package com.landatro.doctormrb.ui.main.home;

import android.content.Context;

import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.home.bean.Token;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.reactivex.disposables.Disposable;

class LoginTokenSubscriber extends LoadingSubscriber<BaseModel<Token>> {

  final HomePresenter presenter;
  final LoginDto login;
  LoginTokenSubscriber(HomePresenter presenter,Context context,LoginDto login) {
    super(context);
    this.presenter = presenter;
    this.login = login;
  }

  @Override public void onNext(BaseModel<Token> model) {
    super.onNext(model);
    if(model.isDataRight()){
        PreferenceHelper.getInstance().putString("is_token",model.getData().getToken());
        String servemodule = PreferenceHelper.getInstance().getString("servemodule");
        // Only the three listed values start a load. Any other stored value leaves the switch
        // without starting anything.
        switch (servemodule){
            case "servemodule_rapidconsult": //快速问诊
                presenter.loadHospitalInfo(login);
                break;
            case "servemodule_consult": //会诊
                presenter.loadHealthServices(login);
                break;
            case "servemodule_netrevisit": //网上复诊
                presenter.loadDoctorInfo(login);
                break;


        }

    }
  }
  @Override public void onError(Throwable error) {
    super.onError(error);
  }
  @Override public void onSubscribe(Disposable d) {
    super.onSubscribe(d);
  }
}
