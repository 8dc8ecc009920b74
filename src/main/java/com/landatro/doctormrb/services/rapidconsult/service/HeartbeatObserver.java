/*
 * Receives the one-minute ticks from OnlineService's interval timer and re-uploads the online
 * status on each tick. On subscription it stores its Disposable in the service's static field, so
 * a later startHeartbeat can cancel this timer. Each tick re-reads the stored status, so switching
 * to quick_offline ends the heartbeat within one tick.
 */
package com.landatro.doctormrb.services.rapidconsult.service;

import android.util.Log;

import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class HeartbeatObserver implements Observer<Long> {
    final OnlineService service;

    HeartbeatObserver(OnlineService service) {
        this.service = service;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        service.heartbeatDisposable = disposable;
    }

    @Override
    public void onNext(Long decrement) {
        // When the stored status is "quick_offline", disposing stops further ticks and no more
        // heartbeat is sent.
        if(PreferenceHelper.getInstance().getString("onlinestatue").equals("quick_offline") && service.heartbeatDisposable != null){
            service.heartbeatDisposable.dispose();
            return;
        }
        service.uploadOnlineStatus();
        // The value is the tick count from Observable.interval: 0 at the first minute, 1 at the
        // second, and so on.
        Log.e("心跳时间----", decrement+"");
    }

    /**
     * The interval never completes on its own. An error here ends the heartbeat silently.
     */
    @Override
    public void onError(Throwable throwable) {}

    @Override
    public void onComplete() {}
}
