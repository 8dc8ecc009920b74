/*
 * The GeTui SDK calls these callbacks, and each one forwards its context and data to the GeTuiPush
 * singleton, which handles them.
 */
package com.landatro.mobilemrb.getui.service;

import android.content.Context;

import app.push.getui.GeTuiPush;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives GeTui's client id and transparent messages and hands them to GeTuiPush.
 */
public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The new client id is passed on so the device can be registered for pushes.
        GeTuiPush.getInstance().registerDevice(context, clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        GeTuiPush.getInstance().handleTransmitMessage(context, msg);
    }
}
