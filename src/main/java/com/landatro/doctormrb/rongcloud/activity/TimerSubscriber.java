package com.landatro.doctormrb.rongcloud.activity;

import com.common.rx.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * One-second ticks of the re-visit's elapsed-time display, counted from startOffset seconds; the
 * subscription is kept so the timer can stop.
 */
class TimerSubscriber extends BaseObserver<Long> {
    final ConversationActivity activity;
    final int startOffset;

    TimerSubscriber(ConversationActivity activity, int startOffset) {
        this.activity = activity;
        this.startOffset = startOffset;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.netrevisitSubscription = d;
    }

    @Override
    public void onNext(Long tick) {
        activity.updateElapsedTimer(startOffset);
    }
}
