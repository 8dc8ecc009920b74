/*
 * Decides whether the register form can be submitted. It returns true only when the presenter
 * accepts the phone, then the auth code, then the password, and it stops at the first check that
 * fails.
 */
package com.landatro.doctormrb.ui.Register;

import io.reactivex.functions.Function3;

class RegisterInputChecker implements Function3<CharSequence, CharSequence, CharSequence, Boolean> {
    final RegisterActitity activity;

    RegisterInputChecker(RegisterActitity actitity) {
        this.activity = actitity;
    }

    /**
     * Arguments arrive in phone, auth code, password order, so the caller's sources must be passed
     * in that same order.
     */
    @Override
    public Boolean apply(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) throws Exception {
        return this.activity.presenter.checkPhone(charSequence) && this.activity.presenter.checkAuthCode(charSequence2) && this.activity.presenter.checkPassword(charSequence3);
    }
}
