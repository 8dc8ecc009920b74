package com.landatro.doctormrb.rongcloud.activity;

import com.common.rx.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * One-second ticks of the consult countdown; the subscription is kept so the countdown can stop.
 */
class CountdownSubscriber extends BaseObserver<Long> {
    final ConversationActivity activity;

    CountdownSubscriber(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.timerSubscription = d;
    }

    @Override
    public void onNext(Long tick) {
        activity.updateCountdown();
    }
}
