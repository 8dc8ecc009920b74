package com.landatro.doctormrb.services.consult.DesignMessage;

import io.rong.imlib.MessageTag;

/**
 * Questionnaire card; content is {title, extraParam, formUrl, formType}.
 */
@MessageTag(value = "Mocire:QuestionnaireMsg", flag = MessageTag.ISCOUNTED)
public class XieHeFormMessage extends ConsultJsonMessage {

    public XieHeFormMessage(byte[] data) {
        super(data);
    }
}
