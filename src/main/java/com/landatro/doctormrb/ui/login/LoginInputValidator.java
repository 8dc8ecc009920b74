/*
 * Turns the two login text inputs into one Boolean that decides whether login may go ahead, and
 * shows a hint when the verification code is missing.
 */
package com.landatro.doctormrb.ui.login;

import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.functions.BiFunction;

/**
 * 合并校验
 */
class LoginInputValidator implements BiFunction<CharSequence, CharSequence, Boolean> {
    final LoginActivity activity;

    LoginInputValidator(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(CharSequence p, CharSequence psw) throws Exception {
        // Login type "2" checks only the verification-code field and ignores both arguments. Any
        // other type, null included, checks phone and then password, and && skips the password
        // check and its error when the phone fails.
        if (activity.loginType != null && activity.loginType.equals("2")) {
            //验证码登录
            if (activity.etRegisterAuth.getText() == null || StringUtils.isEmpty(activity.etRegisterAuth.getText())) {
                ToastUtils.showHint("请输入验证码！");
                return false;
            }
            return true;
        } else {
            return (activity.presenter.isPhoneValid(p)
                    && activity.presenter.isPasswordValid(psw));
        }
    }
}
