package com.landatro.doctormrb.services.netrevisit.DesignMessage;

import io.rong.imlib.MessageTag;

/**
 * 问卷/申请单消息: content = ResponseData JSON.
 */
@MessageTag(value = "Mocire:SurveyReportMsg", flag = MessageTag.ISCOUNTED)
public class SurveyReportMessage extends CardMessage {

    public SurveyReportMessage(byte[] data) {
        super(data);
    }
}
