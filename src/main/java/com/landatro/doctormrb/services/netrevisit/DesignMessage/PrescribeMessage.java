package com.landatro.doctormrb.services.netrevisit.DesignMessage;

import io.rong.imlib.MessageTag;

/**
 * 处方单消息: content = PrescribeMessageContent JSON.
 */
@MessageTag(value = "Mocire:PrescribeMsgDoc", flag = MessageTag.ISCOUNTED)
public class PrescribeMessage extends CardMessage {

    public PrescribeMessage(byte[] data) {
        super(data);
    }
}
