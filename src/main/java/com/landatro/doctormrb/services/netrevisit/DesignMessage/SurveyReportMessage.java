/*
 * RongIM message type for 问卷/申请单, registered under its tag and counted as unread;
 * ConsultJsonMessage builds its content from the received bytes.
 */
package com.landatro.doctormrb.services.netrevisit.DesignMessage;

import com.landatro.doctormrb.services.consult.DesignMessage.ConsultJsonMessage;

import io.rong.imlib.MessageTag;

/**
 * 问卷/申请单消息: content = ResponseData JSON.
 */
@MessageTag(value = "Mocire:SurveyReportMsg", flag = MessageTag.ISCOUNTED)
public class SurveyReportMessage extends ConsultJsonMessage {

    public SurveyReportMessage(byte[] data) {
        super(data);
    }
}
