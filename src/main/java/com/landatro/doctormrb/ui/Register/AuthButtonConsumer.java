/*
 * Reacts to the phone check result. When the number is valid, it asks the presenter to send a
 * verification code and starts a 60-second countdown on the code button, driven by
 * CountdownObserver. The countdown ends on its own or when the activity is destroyed.
 */
package com.landatro.doctormrb.ui.Register;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

class AuthButtonConsumer implements Consumer<Boolean> {
    final RegisterActitity activity;

    AuthButtonConsumer(RegisterActitity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean success) throws Exception {
        if (success) {
            // The request and the countdown start together, so the button locks at once. If the
            // request fails, AuthCodeObserver resets the button and stops the countdown.
            activity.presenter.requestAuthCode(activity.buildAuthCodeParams());
            // 60 秒倒计时
            Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .take(60L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new CountdownObserver(this));
        }
    }
}
