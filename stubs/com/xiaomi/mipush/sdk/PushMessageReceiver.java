package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for MiPush's PushMessageReceiver: the app's subclass, declared in the manifest for the action
 * RECEIVE_MESSAGE, gets the command results and messages that MiPushClient and the PushCloud broadcast.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String TYPE_COMMAND = "command";
    public static final String TYPE_MESSAGE = "message";
    public static final String EXTRA_TYPE = "mipush_type";
    public static final String EXTRA_COMMAND = "mipush_command";
    public static final String EXTRA_RESULT = "mipush_result";
    public static final String EXTRA_CONTENT = "mipush_content";

    public static Intent intent(Context context, String type) {
        return new Intent(ACTION).setPackage(context.getPackageName()).putExtra(EXTRA_TYPE, type);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (TYPE_COMMAND.equals(intent.getStringExtra(EXTRA_TYPE))) {
            MiPushCommandMessage result = new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND),
                    intent.getLongExtra(EXTRA_RESULT, -1));
            // Only the register command reaches a callback here. The MiPush SDK also passes every
            // command result to onCommandResult.
            if (MiPushClient.COMMAND_REGISTER.equals(result.getCommand())) onReceiveRegisterResult(context, result);
        } else if (TYPE_MESSAGE.equals(intent.getStringExtra(EXTRA_TYPE))) {
            onReceivePassThroughMessage(context, new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT)));
        }
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
