package com.landatro.doctormrb.services.consult.DesignMessage;

import io.rong.imlib.MessageTag;

/**
 * Visit card; content is the JSON of VisitMessageContent.
 */
@MessageTag(value = "Mocire:VisitMsg", flag = MessageTag.ISCOUNTED)
public class VisitMessage extends ConsultJsonMessage {

    public VisitMessage(byte[] data) {
        super(data);
    }
}
