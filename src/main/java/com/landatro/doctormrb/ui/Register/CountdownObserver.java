/*
 * Drives the code button during the countdown. Each tick disables the button and shows the seconds
 * left, and completion enables it again. The subscription is stored on the activity so that
 * resetAuthButton can cut the countdown short.
 */
package com.landatro.doctormrb.ui.Register;

import com.landatro.doctormrb.beizhong.R;
import com.common.rx.observer.BaseObserver;
import com.zhuxing.baseframe.utils.ResourceUtils;

import io.reactivex.disposables.Disposable;

class CountdownObserver extends BaseObserver<Long> {
    final AuthButtonConsumer owner;

    CountdownObserver(AuthButtonConsumer owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onNext(Long v) {
        owner.activity.btResetAuth.setEnabled(false);
        String time = ResourceUtils.getString(R.string.txt_register_re_obtain_auth_time);
        // The interval emits 0 to 59, so the label runs from 59 down to 0. For example, tick v=10
        // shows 49.
        time = String.format(time, 59 - v);
        time += ResourceUtils.getString(R.string.txt_register_re_obtain_auth);
        owner.activity.btResetAuth.setText(time);
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.activity.countdownDisposable = d;

    }

    @Override
    public void onComplete() {
        owner.activity.resetAuthButton();
    }
}
