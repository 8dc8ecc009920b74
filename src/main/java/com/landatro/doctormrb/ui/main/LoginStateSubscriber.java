/*
 * Watches a stream of CodeMessage events for HomeActivity. When certain codes arrive, it clears
 * the account, sets the preference login flag to "0" and opens LoginActivity.
 */
package com.landatro.doctormrb.ui.main;

import android.content.Intent;

import com.landatro.doctormrb.ui.login.LoginActivity;
import com.core.base.account.AccountManager;
import app.bus.CodeMessage;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

class LoginStateSubscriber implements Subscriber<CodeMessage> {
    final HomeActivity activity;
    Subscription subscription;

    LoginStateSubscriber(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        this.subscription = subscription;
        // Requesting Long.MAX_VALUE removes any backpressure limit, so every message reaches
        // onNext.
        subscription.request(Long.MAX_VALUE);
    }

    /**
     * Errors are dropped. After onError or onComplete, no further codes arrive.
     */
    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(CodeMessage t) {
        // These codes log the user out and return to the login screen
        switch (t.getCode()) {
            case 1:
            case 8:
            case 9:
            case 10:
                // State is cleared before LoginActivity starts, so it opens with the user logged
                // out. HomeActivity itself is not finished here.
                AccountManager.clear();
                PreferenceHelper.getInstance().put("is_login", "0");
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                return;
            default:
        }
    }
}
