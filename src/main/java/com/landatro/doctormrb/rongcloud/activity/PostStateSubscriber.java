package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;

/**
 * Records that the doctor started a video call of the re-visit; the server answer needs nothing on screen.
 */
class PostStateSubscriber extends BaseSubscriber<BaseModel<Boolean>> {
    final ConversationActivity activity;

    PostStateSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
