/*
 * Maps the phone text to a Boolean through the presenter's isPhoneValid, which also shows the
 * matching phone error on the view when the check fails.
 */
package com.landatro.doctormrb.ui.login;

import io.reactivex.functions.Function;

/**
 * 手机号校验
 */
class PhoneValidationFunction implements Function<CharSequence, Boolean> {
    final LoginActivity activity;

    PhoneValidationFunction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(CharSequence charSequence) throws Exception {
        return activity.presenter.isPhoneValid(charSequence);
    }
}
