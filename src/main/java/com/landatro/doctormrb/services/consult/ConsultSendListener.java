/*
 * Hooks RongIM's outgoing-message events so that each message is handed to a
 * ConsultMessageCallback just before it is sent.
 */
package com.landatro.doctormrb.services.consult;

import com.landatro.doctormrb.services.consult.listeners.ConsultMessageCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

class ConsultSendListener implements RongIM.OnSendMessageListener {

    final ConsultMessageManager owner;
    final ConsultMessageCallback sendCallback;

    ConsultSendListener(ConsultMessageManager owner, ConsultMessageCallback sendCallback) {
        this.owner = owner;
        this.sendCallback = sendCallback;
    }

    @Override
    public Message onSend(Message message) {
        // sendCallback must be non-null. The same message object is returned, so any change the
        // callback makes to it is what goes out.
        sendCallback.onSend(message);
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        // The sent result is returned as false for every outcome, including send errors.
        return false;
    }
}
