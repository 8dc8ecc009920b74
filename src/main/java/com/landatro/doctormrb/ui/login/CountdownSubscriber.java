/*
 * Drives the login screen's resend-button countdown, writing the remaining seconds into the button
 * on each tick and restoring the button when the countdown ends.
 */
package com.landatro.doctormrb.ui.login;

import com.landatro.doctormrb.beizhong.R;
import com.common.rx.observer.BaseObserver;
import com.zhuxing.baseframe.utils.ResourceUtils;

import io.reactivex.disposables.Disposable;

class CountdownSubscriber extends BaseObserver<Long> {
  final SendCodeConsumer sendCodeConsumer;

  CountdownSubscriber(SendCodeConsumer consumer) {
    sendCodeConsumer = consumer;
  }

  /**
   * Ticks run from 0 to 59, so the label counts down from 59 to 0; tick 14 shows 45.
   */
  public void onNext(Long tick) {
    sendCodeConsumer.activity.btResetAuth.setEnabled(false);
    sendCodeConsumer.activity.btResetAuth.setText(String.format(ResourceUtils.getString(R.string.txt_register_re_obtain_auth_time), 59L - tick) + ResourceUtils.getString(R.string.txt_register_re_obtain_auth));
  }

  public void onComplete() {
    sendCodeConsumer.activity.resetVerifyButton();
  }

  /**
   * Stores the subscription so LoginActivity.resetVerifyButton can stop the countdown early.
   */
  public void onSubscribe(Disposable d) {
    sendCodeConsumer.activity.countdownDisposable = d;
  }
}
