package com.landatro.doctormrb.ui.Register;

class SubmitConsumer implements d.a.b.e_2<Boolean> {
    final RegisterActitity activity;

    SubmitConsumer(RegisterActitity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean success) throws Exception {
        if (success) {
            activity.presenter.register(activity.buildRegisterParams());
        }
    }
}
