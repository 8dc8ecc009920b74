package com.landatro.doctormrb.services.consult.DesignMessage;

import io.rong.imlib.MessageTag;

/**
 * Tip line of a consult chat; content is {type, tips, patientName…}.
 */
@MessageTag(value = "Mocire:TipsMsg", flag = MessageTag.ISCOUNTED)
public class TipsMessage extends ConsultJsonMessage {

    public TipsMessage(byte[] data) {
        super(data);
    }
}
