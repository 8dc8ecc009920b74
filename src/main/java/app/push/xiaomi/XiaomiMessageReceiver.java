package app.push.xiaomi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * Receives MiPush results and messages: a successful registration registers the device, a message goes to
 * XiaomiPush.handleMessage.
 */
public class XiaomiMessageReceiver extends PushMessageReceiver {

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        if (message.getResultCode() == 0) {
            XiaomiPush.getInstance().registerDevice(context);
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        XiaomiPush.getInstance().handleMessage(context, message.getContent());
    }
}
