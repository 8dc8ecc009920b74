/*
 * Receives the final validation Boolean and, only when it is true, asks the presenter to log in
 * with parameters built by the activity.
 */
package com.landatro.doctormrb.ui.login;

import io.reactivex.functions.Consumer;

/**
 * 最终结果接收
 */
class LoginResultConsumer implements Consumer<Boolean> {
    final LoginActivity activity;

    LoginResultConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean result) throws Exception {
        if (result) {
            activity.presenter.login(activity.buildLoginParams());
        }
    }
}
