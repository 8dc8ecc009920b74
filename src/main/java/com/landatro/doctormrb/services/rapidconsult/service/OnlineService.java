/*
 * Keeps the doctor marked online for quick consults. Handling an intent uploads the online status
 * once, then starts a timer whose HeartbeatObserver repeats the upload every minute. Each upload
 * posts the user and hospital parameters, converts the reply with StatusConverter and reports the
 * outcome through OnlineStatusObserver. The timer's Disposable sits in a static field shared with
 * HeartbeatObserver. Nothing in this class disposes it when the service finishes, so only the
 * quick_offline check or a later start stops it.
 */
package com.landatro.doctormrb.services.rapidconsult.service;

import android.app.IntentService;
import android.content.Intent;

import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class OnlineService extends IntentService {

    public OnlineService() {
        super("quick_consult_onlineservice");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
       // The immediate upload matters because the timer's first tick arrives only after a full
       // minute.
       uploadOnlineStatus();
       startHeartbeat();
    }

    // Re-sends the online status once a minute
    private void startHeartbeat(){
        // Cancels a timer left by an earlier start, so only one heartbeat runs at a time. The new
        // Disposable is stored later, by HeartbeatObserver.onSubscribe.
        if (heartbeatDisposable != null) {
            heartbeatDisposable.dispose();
        }
        Observable.interval(1L, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HeartbeatObserver(this));
    }

    /**
     * Written by HeartbeatObserver.onSubscribe; null until the heartbeat has subscribed. Static, so a
     * later start stops the timer of the one before.
     */
    static Disposable heartbeatDisposable;

    /**
     * Expects a logged-in user whose hospital info is present, because both are dereferenced
     * directly. The same params map feeds both the URL and the JSON body. This method is called on
     * the main thread by the heartbeat, but the request itself is subscribed on the io scheduler.
     */
    final void uploadOnlineStatus(){
        LoginDto user = DataCache.getInstance().getCurrentUser();
        HashMap<String,Object> params = new HashMap<>();
        params.put("app", "2");
        params.put("consultPersonType", PreferenceHelper.getInstance().getString("consultPersonType"));
        params.put("dUserId", user.getUserId());
        params.put("hospitalNo", user.getOpenHospitalInfo().getHospitalNo());
        // quickHeartbeat[0] goes to buildUrlWithParams; quickHeartbeat[1] is sent as the api-version header.
        OkGo.<BaseModel<Integer>>post(ApiEndpoints.buildUrlWithParams(ApiEndpoints.quickHeartbeat[0], params))
                .headers("api-version", ApiEndpoints.quickHeartbeat[1])
                .upJson(RequestBuilder.buildRequest(params))
                .converter(new StatusConverter(this))
                .adapt(new ObservableBody<BaseModel<Integer>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnlineStatusObserver(this));
    }

}
