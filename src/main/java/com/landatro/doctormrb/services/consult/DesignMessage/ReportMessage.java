package com.landatro.doctormrb.services.consult.DesignMessage;

import io.rong.imlib.MessageTag;

/**
 * Report card; content is the JSON of ReportMessageContent.
 */
@MessageTag(value = "Mocire:ReportMsg", flag = MessageTag.ISCOUNTED)
public class ReportMessage extends ConsultJsonMessage {

    public ReportMessage(byte[] data) {
        super(data);
    }
}
