package com.landatro.doctormrb.services.consult.listeners;

import io.rong.imlib.model.Message;

/**
 * Told of every received IM message before the consult notification is built.
 */
public interface MessageListener {

    void onReceive(Message message);
}
