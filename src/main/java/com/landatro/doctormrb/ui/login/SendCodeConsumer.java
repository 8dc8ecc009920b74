/*
 * Acts on the phone check for the send-code button. When the number is valid, it asks the
 * presenter to send a code and starts a 60-second countdown on the button; when invalid, it does
 * nothing here.
 */
package com.landatro.doctormrb.ui.login;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

class SendCodeConsumer implements Consumer<Boolean> {
  final LoginActivity activity;

  SendCodeConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  @Override public void accept(Boolean isValid) throws Exception {
        if(isValid) {
          // The code request fires first and the countdown starts regardless of its outcome.
          // interval(0, 1 s) emits at once, so the button is disabled immediately. Results are
          // observed on the main thread because CountdownSubscriber changes views, and binding to
          // DESTROY ends the countdown with the activity.
          activity.mPresenter.requestVerifyCode(activity.buildSendCodeParams());
          // 60 second countdown on the resend button
          Observable.interval(0, 1, TimeUnit.SECONDS)
                  .take(60)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                  .subscribe(new CountdownSubscriber(SendCodeConsumer.this));
        }
  }
}
