/*
 * Sits between the login view and LoginModel. It checks phone and password input and reports each
 * failure to the view as a numeric code. It also starts the verify-code and login requests by
 * subscribing subscriber objects to the model's Observables, and those subscribers carry the
 * results back to the view.
 */
package com.landatro.doctormrb.ui.login;

import android.text.TextUtils;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhuxing.baseframe.utils.RegexUtils;

import io.reactivex.Observable;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView, LoginModel> {
    public LoginPresenter(BaseMvpActivity activity) {
        super(activity);
    }

    /**
     * Only an activity host gets a model; a fragment host gets null.
     */
    @Override
    public LoginModel createModel(RxFragment fragment) {
        return null;
    }

    @Override
    public LoginModel createModel(BaseMvpActivity activity) {
        return new LoginModel(activity);
    }

    /**
     * Returns true only for non-empty text that RegexUtils.isMobile accepts. Otherwise it calls
     * showPhoneError with 1 for empty or null and 2 for a rejected format, so "123" gives code 2.
     */
    public boolean isPhoneValid(CharSequence phone) {
        if (!TextUtils.isEmpty(phone)) {
            boolean isMatch = RegexUtils.isMobile(phone);
            if (isMatch) {
                return true;
            } else {
                getView().showPhoneError(2);
                return false;
            }
        } else {
            getView().showPhoneError(1);
            return false;
        }
    }

    /**
     * Any non-empty password of at least 6 characters passes, with no rule on its content. "abc12"
     * (5 characters) gives showPasswordError(2), and empty or null gives 1.
     */
    public boolean isPasswordValid(CharSequence password) {
        if (!TextUtils.isEmpty(password)) {
            if (password.length() >= 6) {
                return true;
            } else {
                getView().showPasswordError(2);
                return false;
            }
        } else {
            getView().showPasswordError(1);
            return false;
        }
    }

    /**
     * Subscribing sends the request, and VerifyCodeSubscriber, given the presenter and the
     * activity as Context, handles the reply.
     */
    public void requestVerifyCode(Map<String, Object> params) {
        Observable<BaseModel<String>> o = getModel().requestVerifyCode(params);
        o.subscribe(new VerifyCodeSubscriber(this, activity));
    }

    /**
     * On success LoginSubscriber stores the ticket and user, then notifies the view.
     */
    public void login(Map<String, Object> params) {
        Observable<BaseModel<LoginDto>> o = getModel().login(params);
        o.subscribe(new LoginSubscriber(this, activity));
    }
}
