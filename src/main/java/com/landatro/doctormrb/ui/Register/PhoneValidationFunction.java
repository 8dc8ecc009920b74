/*
 * Maps the phone field's text to the presenter's checkPhone result, which also shows a toast when
 * the number is empty or malformed.
 */
package com.landatro.doctormrb.ui.Register;

import io.reactivex.functions.Function;

class PhoneValidationFunction implements Function<CharSequence, Boolean> {
    final RegisterActitity activity;

    PhoneValidationFunction(RegisterActitity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(CharSequence phoneString) throws Exception {
        return activity.presenter.checkPhone(phoneString);
    }
}
