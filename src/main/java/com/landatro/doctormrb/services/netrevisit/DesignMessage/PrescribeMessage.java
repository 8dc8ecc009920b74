/*
 * RongIM message type for 处方单, registered under its tag and counted as unread; ConsultJsonMessage
 * builds its content from the received bytes.
 */
package com.landatro.doctormrb.services.netrevisit.DesignMessage;

import com.landatro.doctormrb.services.consult.DesignMessage.ConsultJsonMessage;

import io.rong.imlib.MessageTag;

/**
 * 处方单消息: content = PrescribeMessageContent JSON.
 */
@MessageTag(value = "Mocire:PrescribeMsgDoc", flag = MessageTag.ISCOUNTED)
public class PrescribeMessage extends ConsultJsonMessage {

    public PrescribeMessage(byte[] data) {
        super(data);
    }
}
