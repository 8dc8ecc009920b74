package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;

/**
 * Records that a video call of the re-visit was connected or not; the server answer needs nothing on screen.
 */
class SendFlagSubscriber extends BaseSubscriber<BaseModel<Boolean>> {
    final ConversationActivity activity;
    final boolean connected;

    SendFlagSubscriber(ConversationActivity activity, Context context, boolean connected) {
        super(context);
        this.activity = activity;
        this.connected = connected;
    }
}
