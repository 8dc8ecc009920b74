/*
 * RongIM message type for 病历, registered under its tag and counted as unread; ConsultJsonMessage
 * builds its content from the received bytes.
 */
package com.landatro.doctormrb.services.netrevisit.DesignMessage;

import com.landatro.doctormrb.services.consult.DesignMessage.ConsultJsonMessage;

import io.rong.imlib.MessageTag;

/**
 * 病历消息: content = WMedicalReMsgContent JSON.
 */
@MessageTag(value = "Mocire:WMedicalReMsg", flag = MessageTag.ISCOUNTED)
public class WMedicalReMsg extends ConsultJsonMessage {

    public WMedicalReMsg(byte[] data) {
        super(data);
    }
}
