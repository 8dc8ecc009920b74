/*
 * Receives the combined input check result, and only when it is true builds the register
 * parameters and sends them through the presenter.
 */
package com.landatro.doctormrb.ui.Register;

import io.reactivex.functions.Consumer;

class SubmitConsumer implements Consumer<Boolean> {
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
