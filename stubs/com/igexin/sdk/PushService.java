package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import standin.push.PushCloud;

/**
 * Stand-in for GeTui's push service (the app subclasses it and passes the class to PushManager.initialize):
 * on start it gets the device's client id from the in-process PushCloud and hands it to the registered
 * GTIntentService.
 */
public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushCloud.issueToken(this, PushCloud.GETUI);
        PushManager.getInstance().deliverClientId(this);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
