/*
 * Single-method callback that gives an implementer a RongCloud Message through onSend.
 */
package com.landatro.doctormrb.services.consult.listeners;

import io.rong.imlib.model.Message;

public interface ConsultMessageCallback {

    public void onSend(Message message);

}
