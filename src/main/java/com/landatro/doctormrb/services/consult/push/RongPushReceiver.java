/*
 * Receives Rong push events. It leaves notification arrival unclaimed, and on a click it delegates
 * navigation to PushMessageHelper.handleClick, then clears every Rong notification of the app.
 */
package com.landatro.doctormrb.services.consult.push;

import android.content.Context;

import com.zhuxing.baseframe.utils.LogUtils;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongPushReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {

        // Returns false, so this receiver does not claim the arrival.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtils.log("融云推送-onClicked:" + pushType.getName());
        PushMessageHelper.handleClick(pushNotificationMessage, context);
        // Runs after navigation and removes all Rong notifications, not only the clicked one.
        RongPushClient.clearAllNotifications(context);
        // True marks the click as handled here.
        return true;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        super.onThirdPartyPushState(pushType, action, resultCode);
    }

}
