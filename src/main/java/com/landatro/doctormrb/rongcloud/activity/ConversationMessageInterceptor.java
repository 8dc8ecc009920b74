package com.landatro.doctormrb.rongcloud.activity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

/**
 * Sees incoming messages while chats are used; it consumes none, so each still reaches the app's
 * receive listener (bus events, notifications).
 */
class ConversationMessageInterceptor implements RongIM.MessageInterceptor {
    final ConversationActivity activity;

    ConversationMessageInterceptor(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean intercept(Message message) {
        return false;
    }
}
