package com.landatro.doctormrb.ui.Register;

class PhoneValidationFunction implements d.a.b.g<CharSequence, Boolean> {
    final RegisterActitity activity;

    PhoneValidationFunction(RegisterActitity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(CharSequence phoneString) throws Exception {
        return activity.presenter.checkPhone(phoneString);
    }
}
