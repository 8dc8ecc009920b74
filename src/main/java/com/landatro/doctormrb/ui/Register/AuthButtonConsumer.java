package com.landatro.doctormrb.ui.Register;

import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

class AuthButtonConsumer implements d.a.b.e_2<Boolean> {
    final RegisterActitity activity;

    AuthButtonConsumer(RegisterActitity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean success) throws Exception {
        if (success) {
            activity.presenter.requestAuthCode(activity.buildAuthCodeParams());
            // 60 秒倒计时
            d.a.i.a(0L, 1L, TimeUnit.SECONDS)
                    .a(60L)
                    .b(d.a.f.b_2.b())
                    .a(d.a.a.b.b_2.a())
                    .a(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .a(new CountdownObserver(this));
        }
    }
}
