package com.landatro.doctormrb.services.netrevisit.DesignMessage;

import io.rong.imlib.MessageTag;

/**
 * 病历消息: content = WMedicalReMsgContent JSON.
 */
@MessageTag(value = "Mocire:WMedicalReMsg", flag = MessageTag.ISCOUNTED)
public class WMedicalReMsg extends CardMessage {

    public WMedicalReMsg(byte[] data) {
        super(data);
    }
}
